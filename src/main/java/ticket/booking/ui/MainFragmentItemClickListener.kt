/*
 * Handles picks from two drop-down lists on the main booking screen and rewrites the view model's
 * UI state to match. Action 0 takes a destination name and looks it up among the state's options.
 * It then either opens a suggestion dialog or, for a new name, stores it and resets the date and
 * ticket fields. Any other action stores the picked ticket count. Both branches end by recomputing
 * the book button's enabled flag through AdventureDependencies.isFormValid.
 */
package ticket.booking.ui

import android.view.View
import android.widget.AdapterView
import app.booking.ui.ShowDestinationSuggestionDialog
import app.booking.ui.copy
import app.renvovex.feature.ticket.booking.main.MainFragment
import app.ui.state.copy
import dorvabex.AdventureDependencies
import kotlinx.coroutines.flow.update

class MainFragmentItemClickListener(
    val fragment: MainFragment,
    val action: Int,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        when (action) {
            0 -> {
                // The !! throws if the fragment's binding is null when the click arrives.
                val binding = fragment.binding!!
                val text = binding.countryInput.adapter.getItem(position) as CharSequence
                val viewModel = fragment.viewModel
                viewModel.uiState.update { currentUiState ->
                    val selectOrigin = viewModel.useCases
                    val options = currentUiState.destinationOptions
                    // runCatching turns a failing lookup into null, so an unrecognised name opens
                    // the suggestion dialog instead of throwing; the second findByName below runs
                    // only after this one succeeded.
                    val option = runCatching { selectOrigin.findByName(text, options) }.getOrNull()
                    val updated = if (option == null) {
                        currentUiState.copy(navigation = ShowDestinationSuggestionDialog.INSTANCE)
                    } else {
                        // For a new name the ticket choices are rebuilt from ticketCounts of the
                        // found destination, while the count field stays disabled and the date
                        // field is enabled and emptied.
                        val origin = currentUiState.destinationInputState
                        // Picking the name already shown returns the state unchanged, so the date
                        // and count entered for it are kept.
                        if (text != origin.text) {
                            // A new origin resets the fields that depend on it.
                            currentUiState.copy(
                                destinationInputState = origin.copy(text = text),
                                dateInputLayoutUiState = currentUiState.dateInputLayoutUiState.copy(isEnabled = true),
                                dateInputUiState = currentUiState.dateInputUiState.copy(text = "", isEnabled = true),
                                totalTicketInputLayoutState = currentUiState.totalTicketInputLayoutState.copy(isEnabled = false, errorMessage = null),
                                totalTicketInputState = currentUiState.totalTicketInputState.copy(
                                    isEnabled = false,
                                    text = "",
                                    options = selectOrigin.ticketCounts(selectOrigin.findByName(text, options)),
                                ),
                            )
                        } else {
                            currentUiState
                        }
                    }
                    // Validity is recomputed on every path, including the suggestion dialog and
                    // the unchanged case, and applied to the button in the returned copy.
                    val isEnabled = AdventureDependencies.isFormValid(updated)
                    updated.copy(bookButtonState = currentUiState.bookButtonState.copy(isEnabled = isEnabled))
                }
            }
            else -> {
                val binding = fragment.binding!!
                // The picked ticket count text replaces the field's text and clears its error
                // message.
                val range = binding.nameInput.adapter.getItem(position) as String
                val viewModel = fragment.viewModel
                viewModel.uiState.update { currentUiState ->
                    val updated = currentUiState.copy(
                        totalTicketInputLayoutState = currentUiState.totalTicketInputLayoutState.copy(errorMessage = null),
                        totalTicketInputState = currentUiState.totalTicketInputState.copy(text = range),
                    )
                    val isEnabled = AdventureDependencies.isFormValid(updated)
                    updated.copy(bookButtonState = updated.bookButtonState.copy(isEnabled = isEnabled))
                }
            }
        }
    }
}
