package app.renvovex.feature.homev2.main.ticket

import app.ticket.handlers.loadTickets
import androidx.lifecycle.viewModelScope
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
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
    private var loadJob: Job? = null

    /**
     * Starts from the loading state, so a state is available before the first load
     * finishes.
     */
    @JvmField
    val mutableBookings = MutableStateFlow<Any?>(bookingRepository.initialState())

    val uiState: StateFlow<Any?> = mutableBookings

    init {
        // Each new view model loads once right away.
        reloadBookings(0L)
    }

    // The new load starts before a still running previous load is cancelled
    /**
     * Loads the bookings again; a new load replaces the one running. [throttleInterval] holds back
     * the loaded state, e.g. for a pull to refresh.
     */
    fun reloadBookings(throttleInterval: Long) {
        // Only the most recent job is tracked, so each call cancels at most the one started just
        // before it.
        val job = viewModelScope.launch {
            loadTickets(throttleInterval)
        }
        loadJob?.let { previousJob ->
            if (previousJob.isActive) {
                previousJob.cancel()
            }
        }
        loadJob = job
    }
}
