/*
 * Builds the ticket list screen state by combining three flows: booking rows mapped from the
 * cache, the signed-in user's display name and the notification permission state. Results are
 * written to mutableBookings, starting with the initial state, and any upstream failure ends
 * collection with an error state.
 */
package app.ticket.handlers

import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.renvovex.core.data.model.TicketBooking
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.feature.homev2.main.ticket.TicketBookingListViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import ticketlist.TicketCache
import ticketlist.TicketMapper
import usecase.DataUnit

@OptIn(FlowPreview::class)
@Suppress("UNCHECKED_CAST")
internal suspend fun TicketBookingListViewModel.loadTickets(
    throttleInterval: Long,
) {
    // The three parts of ticketListUnit are cast directly, so a part of the wrong type throws
    // ClassCastException here.
    val ticketSource = ticketListUnit.first as DataUnit
    val ticketMapper = ticketListUnit.second as TicketMapper
    val ticketCache = ticketListUnit.third as TicketCache
    // The bookings as rows; a failed load ends the flow with its error.
    val sourceState: Flow<List<*>> = ticketCache.bookings(ticketSource).transform { state ->
        when (state) {
            is ErrorState2 -> emit(ticketMapper.map(state.data as List<TicketBooking>))
            is ErrorState -> throw state.error
            else -> { }
        }
    }
    val authRepository = cacheHolder.source as AuthRepository
    // Each auth change re-reads the current user, which gives an empty name when no one is signed
    // in or no name is set.
    val userNameState = authRepository.observeAuthState().map {
        authRepository.firebaseAuth.currentUser?.displayName.orEmpty()
    }
    val permissionState = ticketSyncHelper.requestNotificationPermission()

    // combine emits nothing until every source has emitted at least once, so the initial state
    // stays in place until then.
    combine(
        sourceState,
        userNameState,
        permissionState,
    ) { tickets, userName, isEnabled ->
        TicketListStateFunction(this, null).invoke(tickets, userName, isEnabled, null)
    }
        .catch { emit(bookingRepository.errorState()) }
        .debounce(throttleInterval)
        // Emit the initial state before the first combined value arrives
        .onStart { emit(bookingRepository.initialState()) }
        .collect { mutableBookings.value = it }
}
