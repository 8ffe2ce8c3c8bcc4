package ticketdata

import app.renvovex.core.data.api.request.UpdateTicketBookingRequest
import app.renvovex.core.data.model.TicketBooking
import app.renvovex.core.data.repository.TicketBookingRepository

/** The booking status dialog's access to the ticket booking backend. */
class TicketRepositoryAdapter(@JvmField val repository: TicketBookingRepository) {

    /**
     * Cancels the booking (PUT /ticket-booking with the status OrderCanceled); a failure is
     * returned, not thrown.
     */
    suspend fun cancelBooking(bookingId: String): Result<Unit> = runCatching {
        repository.updateTicketBooking(UpdateTicketBookingRequest(bookingId, TicketBooking.Status.OrderCanceled))
    }
}
