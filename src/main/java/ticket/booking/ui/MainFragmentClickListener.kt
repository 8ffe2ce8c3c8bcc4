/*
 * Turns taps on the main booking screen into new UI state in the view model. The action number
 * given at construction picks the behaviour: 0 requests a date picker, 1 validates the form and
 * picks the next step, and other values reload. The first two branches return a copied state whose
 * navigation field carries the dialog or step to show, or null for none.
 */
package ticket.booking.ui

import android.view.View
import app.booking.ui.ShowDatePickerDialog
import app.booking.ui.ShowFindPartnerDialog
import app.booking.ui.copy
import app.renvovex.feature.ticket.booking.main.MainFragment
import app.ui.state.copy
import java.time.LocalDate
import kotlin.math.abs
import kotlinx.coroutines.flow.update
import util.hideKeyboard

class MainFragmentClickListener(
    val fragment: MainFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                // update retries this lambda until its compare-and-set succeeds, so one tap may
                // run it more than once.
                viewModel.uiState.update { currentUiState ->
                    val datePicker = viewModel.useCases
                    val title = datePicker.resources.getText(2132017775)
                    val selectableRange = Pair(LocalDate.now(), LocalDate.now().plusDays(60L))
                    val option = datePicker.findSelected(currentUiState)
                    // Both ranges count from today; with ticketMinDate 3 and ticketMaxDate 10 the
                    // suggestion spans three to ten days ahead, inside the fixed 60-day window.
                    val suggestedRange = Pair(
                        LocalDate.now().plusDays(option.ticketMinDate.toLong()),
                        LocalDate.now().plusDays(option.ticketMaxDate.toLong()),
                    )
                    currentUiState.copy(navigation = ShowDatePickerDialog(title, selectableRange, suggestedRange))
                }
            }
            1 -> {
                hideKeyboard(fragment)
                val viewModel = fragment.viewModel
                viewModel.uiState.update { currentUiState ->
                    val validateForm = viewModel.useCases
                    val origin = currentUiState.destinationInputState
                    // Complete means three non-blank text fields, a passing WhatsApp check and a
                    // ticked terms box.
                    val isComplete = !origin.text.isBlank() &&
                        !currentUiState.dateInputUiState.text.isBlank() &&
                        !currentUiState.totalTicketInputState.text.isBlank() &&
                        validateForm.isWhatsAppValid(currentUiState) &&
                        currentUiState.tncCheckBoxState.isChecked
                    // Resetting the error to null when the number is valid clears any message left
                    // from an earlier tap.
                    val error = if (!validateForm.isWhatsAppValid(currentUiState)) {
                        validateForm.resources.getText(2132017782)
                    } else {
                        null
                    }
                    val formLayout = currentUiState.whatsAppInputLayoutState.copy(errorMessage = error)
                    // The book button is switched off on every press, whatever the outcome.
                    val nextButton = currentUiState.bookButtonState.copy(isEnabled = false)
                    val event = if (isComplete) {
                        // abs keeps the count non-negative.
                        val days = abs(validateForm.totalTicket(currentUiState))
                        // Fewer tickets than the selected destination's minimum asks for a partner
                        // first.
                        if (days < validateForm.findSelected(currentUiState).ticketMinCount) {
                            // With a minimum of 4 and a total of 2, this dialog carries 4.
                            ShowFindPartnerDialog(
                                origin.text.toString(),
                                validateForm.findSelected(currentUiState).ticketMinCount,
                            )
                        } else {
                            validateForm.confirmation(currentUiState)
                        }
                    } else {
                        null
                    }
                    currentUiState.copy(whatsAppInputLayoutState = formLayout, bookButtonState = nextButton, navigation = event)
                }
            }
            else -> {
                fragment.viewModel
                    .reload(1000L)
            }
        }
    }
}
