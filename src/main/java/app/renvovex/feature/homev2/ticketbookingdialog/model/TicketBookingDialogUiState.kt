package app.renvovex.feature.homev2.ticketbookingdialog.model

import app.ui.state.ButtonUiState
import app.ui.state.LottieAnimationUiState
import app.ui.state.TextUiState
import app.ui.state.ViewUiState

/**
 * The booking status dialog: whether it can be cancelled by the user, its animation, title and
 * text, its two buttons, the progress bar and a one-off [event].
 */
data class TicketBookingDialogUiState(
    val isCancelable: Boolean,
    val animation: LottieAnimationUiState,
    val title: TextUiState,
    val content: TextUiState,
    val okButton: ButtonUiState,
    val cancelButton: ButtonUiState,
    val progressBar: ViewUiState,
    val event: TicketBookingDialogEvent?,
)

/** One-off results of the dialog's action. */
sealed interface TicketBookingDialogEvent

/** The booking was updated: the dialog closes. */
object DismissDialog : TicketBookingDialogEvent

/** Updating the booking failed: the home error dialog shows [throwable]. */
data class ShowErrorDialog(val throwable: Throwable) : TicketBookingDialogEvent
