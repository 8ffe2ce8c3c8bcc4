package app.ticket.handlers

import app.renvovex.feature.homev2.main.ticket.TicketBookingListFragment
import app.renvovex.feature.homev2.ticketbookingdialog.model.TicketBookingDialogArg
import app.home.event.ShowTicketBookingDialog2 as ShowTicketBookingDialog
import app.ticket.Ticket
import flow.FlowUtils

internal fun TicketBookingListFragment.handleTicketSelected(
    ticket: Ticket,
) {
    val bookingId = ticket.id

    // A missing payment is passed to the dialog as 0, so its argument never holds null.
    FlowUtils.emitEvent(
        mainViewModel.value.mutableSystemEvent,
        ShowTicketBookingDialog(
            TicketBookingDialogArg(bookingId, ticket.status, ticket.totalPayment ?: 0),
        ),
    )
}
