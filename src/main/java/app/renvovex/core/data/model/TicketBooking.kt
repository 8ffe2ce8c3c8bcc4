/*
 * Holds a ticket booking read from Firestore: the document ID fills id, fields with no matching
 * property are ignored, and every parameter has a default for no-argument construction.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
data class TicketBooking(
  @DocumentId
  val id: String = "",
  val title: String = "",
  val latestStatus: Status = Status.OrderReceived,
  val month: Int = 0,
  val date: Int = 0,
  val year: Int = 0,
  val durationInDays: Int = 0,
  val bookingTimestamp: Timestamp? = null,
  val totalTicket: Int = 0,
  val totalPayment: Int? = null,
  val imageUrl: String = ""
) {

  @Suppress("EnumEntryName")
  @Keep
  enum class Status(@StringRes private val stringRes: Int) {
    OrderReceived(2132017331),
    InvalidContact(2132017326),
    WaitingData(2132017333),
    WaitingPayment(2132017334),
    OrderOnProcess(2132017330),
    OrderSuccess(2132017332),
    OrderFailed(2132017329),
    OrderCanceled(2132017327),
    OrderExpired(2132017328);

    operator fun invoke() = stringRes
  }
}
