package app.renvovex.feature.ticket.booking.errordialog

import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.dialog.bindings.ErrorDialogButtonBinder
import app.fragment.args.ArgumentsLambda
import errorargs.TicketBookingErrorArgs
import navargs.ArgsLazy

/** The error dialog for the ticket booking flow. */
class TicketBookingErrorDialog : ErrorDialogV2<TicketBookingErrorOperation>() {

  private val viewModel by ArgsLazy(TicketBookingErrorArgs::class, ArgumentsLambda(0, this))

  /**
   * Both values are read from the navigation arguments on each access.
   */
  override val payload: TicketBookingErrorOperation
    get() = viewModel.operation

  override val errorType: ErrorDialogV2.Type
    get() = viewModel.type

  override fun setupViews() {
    // Both operations share the same button setup.
    when (viewModel.operation) {
      TicketBookingErrorOperation.BookTicket, TicketBookingErrorOperation.SendSuggestion -> {
        // Requires the view to exist, because binding!! throws otherwise.
        ErrorDialogButtonBinder(this, 2).invoke(binding!!)
      }
    }
  }
}
