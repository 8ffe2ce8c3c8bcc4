package home

import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingViewModel
import app.ui.state.ViewUiState
import bookingstate.TicketBookingError
import bookingstate.TicketBookingStatus
import kotlinx.coroutines.flow.update

@Suppress("NOTHING_TO_INLINE")
suspend inline fun loadTicketBooking(ticket: TicketBookingViewModel) {
    // The button is disabled and any old message is cleared before the lookup starts.
    ticket.uiState.update {
        val text = ticket.uiMappers.loadingMapper.context.getText(2132017511)
        it.copy(
            bookButton = it.bookButton.copy(
                isEnabled = false,
                text = text
            ),
            loading = ViewUiState(true),
            message = null
        )
    }

    // A Result is either success or failure, so exactly one of the status updates below runs.
    val lookupResult = ticket.resources.lookup(ticket.argState.value.id)

    if (lookupResult.isSuccess) {
        ticket.uiState.update { it.copy(status = TicketBookingStatus.Success) }
    }

    val error = lookupResult.exceptionOrNull()
    if (error != null) {
        ticket.uiState.update {
            it.copy(status = TicketBookingError(error))
        }
    }
}
