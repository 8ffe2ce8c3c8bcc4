/*
 * Converts CreateAdventureRequest to and from a JSON object. fromJson accepts the keys in any
 * order, matches each name against the options table, stores the value in a nullable local and
 * skips unknown keys. It then builds the object and throws if any key was missing. toJson writes
 * all seven keys in a fixed order, and one string adapter serves all six string fields.
 */
package app.renvovex.core.data.api.request

import app.renvovex.core.data.model.InAppPurchase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import scope.ScopeWrapper

class CreateAdventureRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateAdventureRequest>() {

    /**
     * Positions 0 to 6 are the index values matched in fromJson's when branches, so reordering
     * this list means renumbering them.
     */
    private val options = JsonReader.Options.of(
        "destinationId",
        "routeId",
        "peakId",
        "date",
        "zoneId",
        "appVersion",
        "purchases",
    )

    /**
     * Shared by all six string fields.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "destinationId",
    )

    private val purchasesAdapter = moshi.adapter<List<InAppPurchase>>(
        ScopeWrapper.listTypeOf(InAppPurchase::class.java),
        emptySet(),
        "purchases",
    )

    override fun fromJson(reader: JsonReader): CreateAdventureRequest {
        // Null means the key has not been seen: an explicit JSON null throws unexpectedNull at
        // once, so after the loop a null only marks an absent key.
        var destinationId: String? = null
        var routeId: String? = null
        var peakId: String? = null
        var date: String? = null
        var zoneId: String? = null
        var appVersion: String? = null
        var purchases: List<InAppPurchase>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for an unknown name, whose name and value
            // are both skipped; a repeated key overwrites, so {"date":"a","date":"b"} yields date
            // "b".
            when (reader.selectName(options)) {
                0 -> destinationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationId", "destinationId", reader)
                1 -> routeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routeId", "routeId", reader)
                2 -> peakId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("peakId", "peakId", reader)
                3 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                4 -> zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
                5 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
                6 -> purchases = purchasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchases", "purchases", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Missing keys are reported one at a time, starting with the first absent one in
        // constructor order.
        return CreateAdventureRequest(
            destinationId = destinationId ?: throw Util.missingProperty("destinationId", "destinationId", reader),
            routeId = routeId ?: throw Util.missingProperty("routeId", "routeId", reader),
            peakId = peakId ?: throw Util.missingProperty("peakId", "peakId", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
            appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
            purchases = purchases ?: throw Util.missingProperty("purchases", "purchases", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateAdventureRequest?) {
        // Null input is refused here; nullable values go through the nullSafe() wrapper named in
        // the message.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("destinationId")
        stringAdapter.toJson(writer, value.destinationId)
        writer.name("routeId")
        stringAdapter.toJson(writer, value.routeId)
        writer.name("peakId")
        stringAdapter.toJson(writer, value.peakId)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value.zoneId)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("purchases")
        purchasesAdapter.toJson(writer, value.purchases)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateAdventureRequest)"
    }
}
