package suggeststate

import app.ui.state.ButtonUiState
import app.ui.state.InputLayoutUiState
import app.ui.state.InputUiState
import app.ui.state.ViewUiState

/**
 * The suggest-destination dialog: its text field's layout and text, the send button, the progress
 * view, whether the dialog may be cancelled, and the result of the last send (null while none is
 * pending).
 */
data class SuggestDestinationUiState(
    val inputLayout: InputLayoutUiState,
    val input: InputUiState,
    val button: ButtonUiState,
    val view: ViewUiState,
    val isCancelable: Boolean,
    val status: LoadStatus?,
)

/** The result of sending a suggestion. */
sealed class LoadStatus {
    /** The suggestion was stored. */
    object Done : LoadStatus()
}

/** Sending the suggestion failed with [error]. */
data class ErrorState(val error: Throwable) : LoadStatus()
