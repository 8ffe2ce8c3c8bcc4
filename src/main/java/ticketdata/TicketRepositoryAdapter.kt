package ticketdata

import app.renvovex.core.data.api.request.UpdateTicketBookingRequest
import app.renvovex.core.data.model.TicketBooking
import app.renvovex.core.data.repository.TicketBookingRepository
import kotlin.coroutines.cancellation.CancellationException

/** The booking status dialog's access to the ticket booking backend. */
class TicketRepositoryAdapter(@JvmField val repository: TicketBookingRepository) {

    /**
     * Cancels the booking (PUT /ticket-booking with the status OrderCanceled); a failure other
     * than cancellation is returned, not thrown.
     */
    suspend fun cancelBooking(bookingId: String): Result<Unit> = runCatching {
        repository.updateTicketBooking(UpdateTicketBookingRequest(bookingId, TicketBooking.Status.OrderCanceled))
    }.onFailure { if (it is CancellationException) throw it }
}
