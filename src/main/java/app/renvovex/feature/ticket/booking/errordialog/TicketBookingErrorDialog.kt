/*
 * Adapts the generic error dialog to ticket booking. The navigation arguments supply the failed
 * operation, which is returned as the payload, and the error type.
 */
package app.renvovex.feature.ticket.booking.errordialog

import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.dialog.bindings.ErrorDialogButtonBinder
import app.fragment.args.ArgumentsLambda
import errorargs.TicketBookingErrorArgs
import android.os.Bundle
import androidx.navigation.NavArgsLazy

/** The error dialog for the ticket booking flow. */
class TicketBookingErrorDialog : ErrorDialogV2<TicketBookingErrorOperation>() {

  private val viewModel by NavArgsLazy(TicketBookingErrorArgs::class) { ArgumentsLambda(0, this).invoke() as Bundle }

  override fun getPayload(): TicketBookingErrorOperation = viewModel.operation

  override fun getErrorType(): ErrorDialogV2.Type = viewModel.type

  override fun setupViews() {
    // Both operations get the same button binding, and binding!! needs the dialog's view to exist
    // when setupViews runs.
    when (viewModel.operation) {
      TicketBookingErrorOperation.BookTicket, TicketBookingErrorOperation.SendSuggestion -> {
        ErrorDialogButtonBinder(this, 2).invoke(binding!!)
      }
    }
  }
}
