/*
 * Converts TicketBookingRequest to and from a JSON object. fromJson collects the four keys in any
 * order into nullable locals, skipping unknown ones, then throws if any key is missing. toJson
 * writes them back in a fixed order. The three string fields share one adapter, and totalTicket
 * uses Moshi's primitive int adapter.
 */
package app.renvovex.core.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TicketBookingRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TicketBookingRequest>() {

    /**
     * Indices 0 to 3 must stay aligned with the when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "ticketDestinationId",
        "date",
        "totalTicket",
        "whatsApp",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "ticketDestinationId",
    )

    /**
     * Int has a primitive Java type, so the !! never fails here.
     */
    private val totalTicketAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "totalTicket",
    )

    override fun fromJson(reader: JsonReader): TicketBookingRequest {
        var ticketDestinationId: String? = null
        var date: String? = null
        // Boxed so that null can mark an absent key; a present JSON null has already thrown
        // unexpectedNull.
        var totalTicket: Int? = null
        var whatsApp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ticketDestinationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketDestinationId", "ticketDestinationId", reader)
                1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                // The int adapter throws for a number with a fraction such as 2.5, or one beyond
                // the Int range, so totalTicket is always a whole Int.
                2 -> totalTicket = totalTicketAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTicket", "totalTicket", reader)
                3 -> whatsApp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whatsApp", "whatsApp", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The first absent key in constructor order is the one reported.
        return TicketBookingRequest(
            ticketDestinationId = ticketDestinationId ?: throw Util.missingProperty("ticketDestinationId", "ticketDestinationId", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            totalTicket = totalTicket ?: throw Util.missingProperty("totalTicket", "totalTicket", reader),
            whatsApp = whatsApp ?: throw Util.missingProperty("whatsApp", "whatsApp", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TicketBookingRequest?) {
        // Null input is refused rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ticketDestinationId")
        stringAdapter.toJson(writer, value.ticketDestinationId)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("totalTicket")
        totalTicketAdapter.toJson(writer, value.totalTicket)
        writer.name("whatsApp")
        stringAdapter.toJson(writer, value.whatsApp)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TicketBookingRequest)"
    }
}
