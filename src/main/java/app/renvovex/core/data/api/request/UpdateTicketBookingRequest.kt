/*
 * Pairs a booking id with a TicketBooking.Status value as a Moshi-serialized body that @Keep
 * protects from shrinking.
 */
package app.renvovex.core.data.api.request

import androidx.annotation.Keep
import app.renvovex.core.data.model.TicketBooking
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UpdateTicketBookingRequest(
  val bookingId: String,
  val status: TicketBooking.Status,
)
