package ticket.booking.ui

import android.text.Editable
import android.text.TextWatcher
import app.booking.ui.copy
import app.renvovex.feature.ticket.booking.main.MainFragment
import app.ui.state.copy
import dorvabex.AdventureDependencies
import app.renvovex.feature.ticket.booking.suggestdestination.SuggestDestinationDialog
import app.renvovex.feature.ticket.booking.suggestdestination.SuggestionDestinationViewModel

/**
 * The target's type must match kind: a MainFragment for 0 and a SuggestDestinationDialog for 1, or
 * the cast throws.
 */
class MultiTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val mainFragment = target as MainFragment
                MainFragment.DEFAULT_ZERO
                val viewModel = mainFragment.viewModel
                // Kotlin's nullable toString turns a null editable into the text "null", while
                // kind 1 uses an empty string.
                val text = editable.toString()
                while (true) {
                    val mutableStateFlow = viewModel.mutableState
                    val mainUiState = mutableStateFlow.value
                    val changed = mainUiState.copy(
                        whatsAppInputLayoutState = mainUiState.whatsAppInputLayoutState.copy(errorMessage = null),
                        whatsAppInputState = mainUiState.whatsAppInputState.copy(text = text)
                    )
                    // Validity is checked on the state holding the new text, so the button follows
                    // each keystroke.
                    val isValid = AdventureDependencies.isFormValid(changed)
                    if (mutableStateFlow.compareAndSet(
                            mainUiState,
                            changed.copy(bookButtonState = changed.bookButtonState.copy(isEnabled = isValid))
                        )
                    ) {
                        break
                    }
                }
            }
            1 -> {
                val suggestDestinationDialog = target as SuggestDestinationDialog
                val text = editable?.toString() ?: ""
                SuggestDestinationDialog.DEFAULT_ZERO
                val suggestDestinationViewModel: SuggestionDestinationViewModel =
                    suggestDestinationDialog.viewModelDelegate.value
                while (true) {
                    val state = suggestDestinationViewModel.state
                    val suggestDestinationUiState = state.value
                    // Example with minLength 3: "ab" leaves the button disabled and "abc" enables
                    // it.
                    val input = suggestDestinationUiState.input.copy(text = text)
                    // the button is enabled once the typed text reaches the minimum length
                    val isEnabled = text.length >=
                        suggestDestinationViewModel.sourceProvider.minLength
                    // A failed swap means the state changed since it was read, so the loop
                    // rebuilds from the new value.
                    if (state.compareAndSet(
                            suggestDestinationUiState,
                            suggestDestinationUiState.copy(
                                input = input,
                                button = suggestDestinationUiState.button.copy(isEnabled = isEnabled)
                            )
                        )
                    ) {
                        break
                    }
                }
            }
            // Any other kind (a TextInputLayout target) is in MultiTextWatcherAside, outside the
            // build: the app never attaches one.
        }
    }

    /**
     * No work is done before the change.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * No work is done during the change either.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
