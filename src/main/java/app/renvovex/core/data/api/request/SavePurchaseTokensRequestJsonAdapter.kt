/*
 * Converts SavePurchaseTokensRequest to and from a JSON object with one purchases key, handing the
 * list to Moshi's list adapter; other keys are skipped when reading.
 */
package app.renvovex.core.data.api.request

import app.renvovex.core.data.model.InAppPurchase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import scope.ScopeWrapper

class SavePurchaseTokensRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SavePurchaseTokensRequest>() {

    /**
     * Index 0 is the only match fromJson handles; any other name gives -1.
     */
    private val options = JsonReader.Options.of("purchases")

    private val purchasesAdapter = moshi.adapter<List<InAppPurchase>>(
        ScopeWrapper.listTypeOf(InAppPurchase::class.java),
        emptySet(),
        "purchases",
    )

    override fun fromJson(reader: JsonReader): SavePurchaseTokensRequest {
        var purchases: List<InAppPurchase>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for purchases throws at once, while a repeated key keeps the last
                // list read.
                0 -> purchases = purchasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchases", "purchases", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Reaching here with purchases still null means the key was absent, which throws
        // missingProperty.
        return SavePurchaseTokensRequest(
            purchases = purchases ?: throw Util.missingProperty("purchases", "purchases", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SavePurchaseTokensRequest?) {
        // Throws on null input, so callers that need null output wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("purchases")
        purchasesAdapter.toJson(writer, value.purchases)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SavePurchaseTokensRequest)"
    }
}
