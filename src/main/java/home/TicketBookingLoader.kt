package home

import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingViewModel
import app.renvovex.feature.homev2.ticketbookingdialog.model.DismissDialog
import app.renvovex.feature.homev2.ticketbookingdialog.model.ShowErrorDialog
import app.ui.state.ButtonUiState
import app.ui.state.ViewUiState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The booking dialog's action as a coroutine body, launched by TicketBookingClickListener in the
 * view model's scope.
 */
class TicketBookingLoader(
    private val ticket: TicketBookingViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadTicketBooking(ticket)
}

@Suppress("NOTHING_TO_INLINE")
suspend inline fun loadTicketBooking(ticket: TicketBookingViewModel) {
    // The button is disabled and any old event is cleared before the update starts.
    ticket.uiState.update {
        val text = ticket.ticketFactory.resources.getText(2132017511)
        it.copy(
            cancelButton = ButtonUiState(it.cancelButton.isVisible, false, text, it.cancelButton.iconRes as Int?),
            progressBar = ViewUiState(true),
            event = null
        )
    }

    // A Result is either success or failure, so exactly one of the updates below runs.
    val lookupResult = ticket.ticketRepositoryAdapter.cancelBooking(ticket.arg.id)

    if (lookupResult.isSuccess) {
        ticket.uiState.update { it.copy(event = DismissDialog) }
    }

    val error = lookupResult.exceptionOrNull()
    if (error != null) {
        // The button can be used again after a failure.
        ticket.uiState.update {
            it.copy(
                cancelButton = ButtonUiState(it.cancelButton.isVisible, true, it.cancelButton.text, it.cancelButton.iconRes as Int?),
                progressBar = ViewUiState(false),
                event = ShowErrorDialog(error)
            )
        }
    }
}
