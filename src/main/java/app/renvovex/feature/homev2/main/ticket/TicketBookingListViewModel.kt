package app.renvovex.feature.homev2.main.ticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import data.TicketBookingStore
import data.UserSession
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.TicketApiClient
import ticketmodel.TicketBookingMapper
import ticketmodel.TicketSummaryMapper

@HiltViewModel
class TicketBookingListViewModel @Inject constructor(
    private val bookingStore: TicketBookingStore,
    private val userSession: UserSession,
    private val apiClient: TicketApiClient,
    private val bookingMapper: TicketBookingMapper,
    private val summaryMapper: TicketSummaryMapper,
) : ViewModel() {
    private var loadJob: Job? = null

    /**
     * Starts from the store's current bookings, so a list is available before the first load
     * finishes.
     */
    private val mutableBookings = MutableStateFlow(bookingStore.currentBookings())

    val bookings = mutableBookings

    init {
        // Each new view model loads once right away.
        reloadBookings(0L)
    }

    // The new load starts before a still running previous load is cancelled
    fun reloadBookings(reloadingBookingId: Long) {
        // Only the most recent job is tracked, so each call cancels at most the one started just
        // before it.
        val job = viewModelScope.launch {
            mutableBookings.value = bookingStore.loadBookings(reloadingBookingId)
        }
        loadJob?.let { previousJob ->
            if (previousJob.isActive) {
                previousJob.cancel()
            }
        }
        loadJob = job
    }
}
