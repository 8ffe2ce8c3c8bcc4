package ticketlist

import app.renvovex.core.data.model.TicketBooking

/**
 * The booking statuses that count as an active booking: while one of the user's bookings has one
 * of them, no new ticket can be booked.
 */
class TicketStore {
    @JvmField
    val activeStatuses: Set<TicketBooking.Status> = setOf(
        TicketBooking.Status.OrderReceived,
        TicketBooking.Status.InvalidContact,
        TicketBooking.Status.WaitingData,
        TicketBooking.Status.WaitingPayment,
        TicketBooking.Status.OrderOnProcess,
    )
}
