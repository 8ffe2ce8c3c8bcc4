/*
 * Carries three strings and an Int count as a JSON body that Moshi reads and writes through
 * TicketBookingRequestJsonAdapter.
 */
package app.renvovex.core.data.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TicketBookingRequest(
  val ticketDestinationId: String,
  val date: String,
  val totalTicket: Int,
  val whatsApp: String,
)
