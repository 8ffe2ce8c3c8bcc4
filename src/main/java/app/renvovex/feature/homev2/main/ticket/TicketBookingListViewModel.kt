package app.renvovex.feature.homev2.main.ticket

import app.ticket.handlers.loadTickets
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network.NetworkCacheHolder
import shared.BookingRepository
import ticketlist.TicketStore
import ticketlist.TicketSyncHelper
import usecase.DataUnit

/**
 * The ticket tab: the user's bookings as rows ([ticketListUnit]: booking source, mapper and
 * cache), the user's name for the greeting ([cacheHolder]), whether to ask for the notification
 * permission ([ticketSyncHelper]) and the statuses that count as an active booking
 * ([statusFilter]).
 */
@HiltViewModel
class TicketBookingListViewModel @Inject constructor(
    @JvmField val bookingRepository: BookingRepository,
    @JvmField val ticketListUnit: DataUnit,
    @JvmField val cacheHolder: NetworkCacheHolder,
    @JvmField val ticketSyncHelper: TicketSyncHelper,
    @JvmField val statusFilter: TicketStore,
) : BaseViewModel() {

    /**
     * Starts from the loading state, so a state is available before the first load finishes.
     */
    @JvmField
    val mutableBookings = MutableStateFlow<Any?>(bookingRepository.initialState())

    val uiState: StateFlow<Any?> = mutableBookings

    init {
        // Each new view model loads once right away.
        reloadBookings(0L)
    }

    /**
     * Loads the bookings again; a new load replaces the one running. [throttleInterval] holds back
     * the loaded state, e.g. for a pull to refresh.
     */
    @Suppress("UNCHECKED_CAST")
    fun reloadBookings(throttleInterval: Long) {
        val job = collectorJobs["load tickets"] as kotlinx.coroutines.Job?
        job?.cancel()
        launchKeyed("load tickets", (suspend { loadTickets(throttleInterval) }) as Function1<Any?, Any?>)
    }
}
