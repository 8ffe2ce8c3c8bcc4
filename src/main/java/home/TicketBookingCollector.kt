package home

import X0.f_2
import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingDialog
import hb.A_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

suspend fun <T> CoroutineScope.collectTicketBookingState(
    state: StateFlow<T>,
    ticket: TicketBookingDialog,
    action: suspend (T) -> Unit
) {
    // Reading viewLifecycleOwner throws IllegalStateException if the dialog has no view yet.
    f_2.n(A_2.f(state, ticket.viewLifecycleOwner.lifecycle), action)
}
