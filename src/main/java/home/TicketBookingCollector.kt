/*
 * Collects a StateFlow only while the dialog's view lifecycle is at least STARTED, and
 * collectLatest cancels a still-running action when a newer value arrives.
 */
package home

import androidx.lifecycle.flowWithLifecycle
import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> CoroutineScope.collectTicketBookingState(
    state: StateFlow<T>,
    ticket: TicketBookingDialog,
    action: suspend (T) -> Unit
) {
    state.flowWithLifecycle(ticket.viewLifecycleOwner.lifecycle).collectLatest(action)
}
