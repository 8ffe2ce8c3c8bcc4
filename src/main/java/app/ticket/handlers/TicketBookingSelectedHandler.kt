package app.ticket.handlers

import app.renvovex.feature.homev2.main.ticket.TicketBookingListFragment
import app.renvovex.feature.homev2.ticketbookingdialog.model.TicketBookingDialogArg
import event.ShowTicketBookingDialog
import model.Ticket
import flow.FlowUtils

internal fun TicketBookingListFragment.handleTicketSelected(
    ticket: Ticket,
) {
    val bookingId = ticket.bookingId

    // A missing quantity is passed to the dialog as 0, so its argument never holds null.
    FlowUtils.emitEvent(
        mainViewModel.mutableSystemEvent,
        ShowTicketBookingDialog(
            TicketBookingDialogArg(bookingId, ticket.status, ticket.quantity ?: 0),
        ),
    )
}
