/*
 * Builds the single UI state of the ticket booking dialog from the TicketBookingDialogArg stored
 * in saved state. The booking status chooses the animation, title, message and which of the two
 * buttons has its flags set. ticketFactory supplies the resources and locale used to resolve text
 * and format the payment amount. Everything is computed once in init and put into a
 * MutableStateFlow that the dialog collects.
 */
package app.renvovex.feature.homev2.ticketbookingdialog

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.renvovex.core.data.model.TicketBooking
import app.renvovex.feature.homev2.ticketbookingdialog.model.TicketBookingDialogArg
import app.renvovex.feature.homev2.ticketbookingdialog.model.TicketBookingDialogUiState as TicketBookingUiState
import java.text.NumberFormat
import kotlinx.coroutines.flow.MutableStateFlow
import ticketdata.TicketRepositoryAdapter
import ticketform.TicketFactory
import app.ui.state.ButtonUiState
import app.ui.state.LottieAnimationUiState
import app.ui.state.TextUiState
import app.ui.state.ViewUiState

class TicketBookingViewModel(
  @JvmField val ticketFactory: TicketFactory,
  @JvmField val ticketRepositoryAdapter: TicketRepositoryAdapter,
  savedStateHandle: SavedStateHandle
) : ViewModel() {
  /**
   * This is read lazily but first used in init, so construction throws if the saved state holds no
   * "arg".
   */
  val arg by lazy(LazyThreadSafetyMode.NONE) {
      savedStateHandle.get<TicketBookingDialogArg>("arg")!!
  }

  private val _uiState: MutableStateFlow<TicketBookingUiState>
  @JvmField
  val uiState: MutableStateFlow<TicketBookingUiState>

  init {
      val bookingArg = arg
      val mapper = ticketFactory

      // The when is exhaustive over all nine statuses. OrderCanceled and OrderFailed share one
      // animation, just as they share one message below.
      val animation = LottieAnimationUiState(
          when (bookingArg.status) {
              TicketBooking.Status.OrderReceived -> 2131951657
              TicketBooking.Status.OrderSuccess -> 2131951655
              TicketBooking.Status.WaitingData -> 2131951659
              TicketBooking.Status.WaitingPayment -> 2131951660
              TicketBooking.Status.InvalidContact -> 2131951656
              TicketBooking.Status.OrderOnProcess -> 2131951658
              TicketBooking.Status.OrderExpired -> 2131951654
              TicketBooking.Status.OrderCanceled -> 2131951652
              TicketBooking.Status.OrderFailed -> 2131951652
          }
      )

      val res = mapper.resources
      // The title's resource id comes from invoking the status itself.
      val title = TextUiState(res.getText(bookingArg.status.invoke()), true)

      val message = when (bookingArg.status) {
          TicketBooking.Status.OrderReceived -> res.getText(2132017521)
          TicketBooking.Status.OrderSuccess -> res.getText(2132017516)
          TicketBooking.Status.WaitingData -> res.getText(2132017523)
          TicketBooking.Status.WaitingPayment -> {
              val totalPayment = bookingArg.totalPayment
              val currencyFormatter = mapper
              // With zero fraction digits, a fractional amount is rounded to whole units. For
              // example, 1234.7 becomes 1,235 in an English-style locale, with that locale's
              // currency symbol and grouping.
              val currencyInstance = NumberFormat.getCurrencyInstance(currencyFormatter.locale)
              currencyInstance.minimumFractionDigits = 0
              currencyInstance.maximumFractionDigits = 0
              val amount = currencyInstance.format(totalPayment)
              val text = currencyFormatter.resources.getString(2132017524, amount)
              // Shows the formatted amount in bold inside the message
              SpannableString(text).apply {
                  // indexOf finds the first occurrence of the formatted amount. If the localized
                  // string does not contain it verbatim, start is -1 and the text stays unstyled.
                  val start = text.indexOf(amount)
                  if (start >= 0) setSpan(StyleSpan(Typeface.BOLD), start, start + amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
              }
          }
          TicketBooking.Status.InvalidContact -> res.getText(2132017520)
          TicketBooking.Status.OrderOnProcess -> res.getText(2132017522)
          TicketBooking.Status.OrderExpired -> res.getText(2132017519)
          TicketBooking.Status.OrderCanceled -> res.getText(2132017517)
          TicketBooking.Status.OrderFailed -> res.getText(2132017517)
      }
      val messageState = TextUiState(message!!, true)

      // Statuses that need the user's action show the second button instead of "OK"
      val defaultButton = ButtonUiState(
          bookingArg.status.let { it != TicketBooking.Status.OrderReceived && it != TicketBooking.Status.InvalidContact },
          bookingArg.status.let { it != TicketBooking.Status.OrderReceived && it != TicketBooking.Status.InvalidContact },
          res.getText(android.R.string.ok),
          null as Int?
      )
      val actionButton = ButtonUiState(
          bookingArg.status.let { it == TicketBooking.Status.OrderReceived || it == TicketBooking.Status.InvalidContact },
          bookingArg.status.let { it == TicketBooking.Status.OrderReceived || it == TicketBooking.Status.InvalidContact },
          res.getText(2132017510),
          null as Int?
      )
      val progress = ViewUiState(false)

      // Built once from the argument. Nothing in this class updates the state afterwards.
      // (Cancelling the booking, in TicketBookingLoader, updates it from outside.)
      _uiState = MutableStateFlow(
          TicketBookingUiState(true, animation, title, messageState, defaultButton, actionButton, progress, null)
      )
      // This is the same object as _uiState, so a value assigned through the public name also
      // reaches the dialog's collector.
      uiState = _uiState
  }
}
