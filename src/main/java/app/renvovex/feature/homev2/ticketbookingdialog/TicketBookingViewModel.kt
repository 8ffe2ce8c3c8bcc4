package app.renvovex.feature.homev2.ticketbookingdialog

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.renvovex.core.data.model.TicketBooking
import app.renvovex.feature.homev2.ticketbookingdialog.model.TicketBookingDialogArg
import bookingstate.TicketBookingUiState
import formatter.TicketBookingFormatter
import java.text.NumberFormat
import kotlinx.coroutines.flow.MutableStateFlow
import spans.applySpan
import ticketbooking.TicketBookingRepository
import app.ui.state.ButtonUiState
import app.ui.state.LottieAnimationUiState
import app.ui.state.TextUiState
import app.ui.state.ViewUiState

class TicketBookingViewModel(
  private val repository: TicketBookingRepository,
  private val resources: TicketBookingFormatter,
  savedStateHandle: SavedStateHandle
) : ViewModel() {
  private val arg by lazy(LazyThreadSafetyMode.NONE) {
      // Throws if the "arg" entry is missing. It is read only once, in init.
      savedStateHandle.get<TicketBookingDialogArg>("arg")!!
  }

  private val _uiState: MutableStateFlow<TicketBookingUiState>
  val uiState: MutableStateFlow<TicketBookingUiState>

  init {
      val bookingArg = arg
      val mapper = repository.mapper

      val animation = LottieAnimationUiState(
          when (bookingArg.status) {
              TicketBooking.Status.OrderReceived -> 2131951657
              TicketBooking.Status.Booked -> 2131951655
              TicketBooking.Status.Processing -> 2131951659
              TicketBooking.Status.WaitingPayment -> 2131951660
              TicketBooking.Status.InvalidContact -> 2131951656
              TicketBooking.Status.Paid -> 2131951658
              TicketBooking.Status.Expired -> 2131951654
              TicketBooking.Status.Cancelled -> 2131951652
              TicketBooking.Status.Completed -> 2131951653
          }
      )

      val res = mapper.resources
      val title = TextUiState(res.getText(bookingArg.status.invoke()), true)

      val message = when (bookingArg.status) {
          TicketBooking.Status.OrderReceived -> res.getText(2132017521)
          TicketBooking.Status.Booked -> res.getText(2132017516)
          TicketBooking.Status.Processing -> res.getText(2132017523)
          TicketBooking.Status.WaitingPayment -> {
              val totalPayment = bookingArg.totalPayment
              val currencyFormatter = mapper.currencyFormatter
              // With no fraction digits, 150000 shows without decimals. 1234.5 rounds half-even to
              // 1234. The currency symbol follows the formatter's locale.
              val currencyInstance = NumberFormat.getCurrencyInstance(currencyFormatter.locale)
              currencyInstance.minimumFractionDigits = 0
              currencyInstance.maximumFractionDigits = 0
              val amount = currencyInstance.format(totalPayment)
              val text = currencyFormatter.resources.getString(2132017524, amount)
              // Shows the formatted amount in bold inside the message
              applySpan(StyleSpan(Typeface.BOLD), text, amount!!)
          }
          TicketBooking.Status.InvalidContact -> res.getText(2132017520)
          TicketBooking.Status.Paid -> res.getText(2132017522)
          TicketBooking.Status.Expired -> res.getText(2132017519)
          TicketBooking.Status.Cancelled -> res.getText(2132017517)
          TicketBooking.Status.Completed -> res.getText(2132017518)
      }
      // Throws if the status resolved to no message text.
      val messageState = TextUiState(message!!, true)

      // Statuses that need the user's action show the second button instead of "OK"
      val defaultButton = ButtonUiState(
          bookingArg.status.let { it != TicketBooking.Status.OrderReceived && it != TicketBooking.Status.InvalidContact },
          bookingArg.status.let { it != TicketBooking.Status.OrderReceived && it != TicketBooking.Status.InvalidContact },
          res.getText(android.R.string.ok)
      )
      // Flagged by the exact opposite of the default button's test, so exactly one of the two
      // buttons is shown.
      val actionButton = ButtonUiState(
          bookingArg.status.let { it == TicketBooking.Status.OrderReceived || it == TicketBooking.Status.InvalidContact },
          bookingArg.status.let { it == TicketBooking.Status.OrderReceived || it == TicketBooking.Status.InvalidContact },
          res.getText(2132017510)
      )
      val progress = ViewUiState(false)

      // Built once from the argument. Nothing in this class updates the state afterwards.
      _uiState = MutableStateFlow(
          TicketBookingUiState(true, animation, title, messageState, defaultButton, actionButton, progress, null)
      )
      // Same flow instance as _uiState.
      uiState = _uiState
  }
}
