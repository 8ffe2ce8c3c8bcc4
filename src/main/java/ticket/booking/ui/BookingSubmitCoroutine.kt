/*
 * Runs one booking submission for MainViewModel. It locks the form and shows progress, reads the
 * form values from the updated state, and passes them to bookingRules.submit. A successful Result
 * replaces the state with dataSource.booked. A failed one restores every field locked earlier,
 * switches the button text back, hides the progress bar and sets navigation to
 * ShowBookTicketFailedDialog carrying the throwable.
 */
package ticket.booking.ui

import app.renvovex.feature.ticket.booking.main.MainViewModel
import app.booking.ui.ShowBookTicketFailedDialog
import app.booking.ui.copy
import app.renvovex.R
import app.ui.state.ViewUiState
import app.ui.state.copy
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.update

/**
 * MutableStateFlow.update may rerun its lambda if the state changes at the same time, so each
 * lambda here only builds a copy and has no other effects.
 */
internal suspend fun MainViewModel.submitBookingCoroutine() {
    // Lock the form while the booking request is running.
    mutableState.update { currentState ->
        currentState.copy(
            destinationInputLayoutState = currentState.destinationInputLayoutState.copy(
                isVisible = false
            ),
            destinationInputState = currentState.destinationInputState.copy(
                isVisible = false
            ),
            dateInputLayoutUiState = currentState.dateInputLayoutUiState.copy(
                isVisible = false
            ),
            dateInputUiState = currentState.dateInputUiState.copy(
                isEnabled = false
            ),
            totalTicketInputLayoutState = currentState.totalTicketInputLayoutState.copy(
                isVisible = false
            ),
            totalTicketInputState = currentState.totalTicketInputState.copy(
                isVisible = false
            ),
            whatsAppInputLayoutState = currentState.whatsAppInputLayoutState.copy(
                isVisible = false
            ),
            whatsAppInputState = currentState.whatsAppInputState.copy(
                isEnabled = false
            ),
            tncCheckBoxState = currentState.tncCheckBoxState.copy(
                isEnabled = false
            ),
            bookButtonState = currentState.bookButtonState.copy(
                text = dataSource.resources.getText(R.string.txtBooking2),
                isEnabled = false
            ),
            isBackButtonEnabled = false,
            progressBarState = ViewUiState(true)
        )
    }

    // Read after the lock update. That update changes only visibility, enabled flags and the
    // button text, so the values the user typed are still present.
    val currentUiState = uiState.value
    val destinationOption = dataSource.findSelected(currentUiState)
    // The date text must match a full weekday name, a two-digit day, a full month name and a
    // four-digit year in the default locale. Any other text throws DateTimeParseException out of
    // this function before submit runs, and no unlock update runs.
    val date = LocalDate.parse(currentUiState.dateInputUiState.text, DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy", Locale.getDefault()))
    val totalTicket = dataSource.totalTicket(currentUiState)
    val whatsAppNumber = dataSource.whatsAppNumber(currentUiState)
    val result = bookingRules.submit(
        destination = destinationOption,
        date = date,
        totalTicket = totalTicket,
        whatsAppNumber = whatsAppNumber,
    )
    // isSuccess and a non-null exceptionOrNull are exclusive, so exactly one of the two state
    // updates runs.
    if (result.isSuccess) {
        mutableState.update { currentState ->
            dataSource.booked(currentState)
        }
    }
    val throwable = result.exceptionOrNull()
    if (throwable != null) {
        // Unlock the form again and report the failure.
        mutableState.update { currentState ->
            currentState.copy(
                destinationInputLayoutState = currentState.destinationInputLayoutState.copy(
                    isVisible = true
                ),
                destinationInputState = currentState.destinationInputState.copy(
                    isVisible = true
                ),
                dateInputLayoutUiState = currentState.dateInputLayoutUiState.copy(
                    isVisible = true
                ),
                dateInputUiState = currentState.dateInputUiState.copy(
                    isEnabled = true
                ),
                totalTicketInputLayoutState = currentState.totalTicketInputLayoutState.copy(
                    isVisible = true
                ),
                totalTicketInputState = currentState.totalTicketInputState.copy(
                    isVisible = true
                ),
                whatsAppInputLayoutState = currentState.whatsAppInputLayoutState.copy(
                    isVisible = true
                ),
                whatsAppInputState = currentState.whatsAppInputState.copy(
                    isEnabled = true
                ),
                tncCheckBoxState = currentState.tncCheckBoxState.copy(
                    isEnabled = true
                ),
                bookButtonState = currentState.bookButtonState.copy(
                    text = dataSource.resources.getText(R.string.txtBooking),
                    isEnabled = true
                ),
                isBackButtonEnabled = true,
                progressBarState = ViewUiState(false),
                navigation = ShowBookTicketFailedDialog(throwable)
            )
        }
    }
}
