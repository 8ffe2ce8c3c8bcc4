/*
 * Converts UpdateTicketBookingRequest to and from a JSON object with the keys bookingId and
 * status, passing each value to an adapter obtained from the Moshi instance given to the
 * constructor. fromJson collects both fields while it scans the object and builds the request only
 * after endObject. toJson writes the two fields back in a fixed order.
 */
package app.renvovex.core.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UpdateTicketBookingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateTicketBookingRequest>() {
  /**
   * Positions here match the when branches in fromJson: 0 is bookingId and 1 is status.
   */
  val options: JsonReader.Options = JsonReader.Options.of("bookingId", "status")

  val bookingIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookingId")

  val statusAdapter: JsonAdapter<app.renvovex.core.data.model.TicketBooking.Status> =
      moshi.adapter(app.renvovex.core.data.model.TicketBooking.Status::class.java, emptySet(),
      "status")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): UpdateTicketBookingRequest {
    var bookingId: String? = null
    var status: app.renvovex.core.data.model.TicketBooking.Status? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any other key, and a repeated key overwrites the earlier value, so
      // the last one wins.
      when (reader.selectName(options)) {
        0 -> bookingId = bookingIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "bookingId", "bookingId", reader)

        1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Neither field has a default, so a key that never appeared fails here with missingProperty,
    // while an explicit JSON null has already failed inside the loop.
    return UpdateTicketBookingRequest(
        bookingId = bookingId ?: throw Util.missingProperty("bookingId", "bookingId", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateTicketBookingRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookingId")
    bookingIdAdapter.toJson(writer, value.bookingId)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UpdateTicketBookingRequest").append(')') }
}
