package ticket.booking.ui

import android.view.View
import android.widget.AdapterView
import app.booking.ui.ShowDestinationSuggestionDialog
import app.renvovex.feature.ticket.booking.main.MainFragment
import kotlinx.coroutines.flow.update

/**
 * Action 0 handles a pick from autoOrigin; any other value handles a pick from dateHolder.
 */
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
                // binding is asserted non-null, so a click without a binding throws.
                val binding = fragment.binding!!
                val text = binding.autoOrigin.adapter.getItem(position) as CharSequence
                val viewModel = fragment.viewModel
                viewModel.uiState.update { currentUiState ->
                    val selectOrigin = viewModel.useCases.selectOrigin
                    val options = currentUiState.destinationOptions
                    // Any failure in findByName ends up as the suggestion dialog instead of an
                    // exception.
                    val option = runCatching { selectOrigin.optionFinder.findByName(text, options) }.getOrNull()
                    val updated = if (option == null) {
                        currentUiState.copy(event = ShowDestinationSuggestionDialog)
                    } else {
                        val origin = currentUiState.origin
                        // Picking the current origin again keeps the entered date and destination
                        // as they are.
                        if (text != origin.text) {
                            // A new origin resets the fields that depend on it.
                            currentUiState.copy(
                                origin = origin.copy(text = text),
                                dateLayout = currentUiState.dateLayout.copy(isEnabled = true),
                                date = currentUiState.date.copy(text = "", isEnabled = true),
                                destinationLayout = currentUiState.destinationLayout.copy(isEnabled = false, error = null),
                                destination = currentUiState.destination.copy(
                                    isError = false,
                                    text = "",
                                    items = selectOrigin.itemMapper.map(selectOrigin.optionFinder.findByName(text, options)),
                                ),
                            )
                        } else {
                            currentUiState
                        }
                    }
                    // The button state is recomputed from the updated state, including when only
                    // the dialog event was set.
                    val isEnabled = kotlin.jvm.internal.e_2.q(updated)
                    updated.copy(nextButton = currentUiState.nextButton.copy(isEnabled = isEnabled))
                }
            }
            else -> {
                val binding = fragment.binding!!
                // The chosen item is written into the destination text and its error is cleared.
                val range = binding.dateHolder.adapter.getItem(position) as String
                val viewModel = fragment.viewModel
                viewModel.uiState.update { currentUiState ->
                    val updated = currentUiState.copy(
                        destinationLayout = currentUiState.destinationLayout.copy(error = null),
                        destination = currentUiState.destination.copy(text = range),
                    )
                    val isEnabled = kotlin.jvm.internal.e_2.q(updated)
                    updated.copy(nextButton = updated.nextButton.copy(isEnabled = isEnabled))
                }
            }
        }
    }
}
