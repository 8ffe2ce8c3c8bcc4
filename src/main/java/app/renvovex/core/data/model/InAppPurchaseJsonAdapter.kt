/*
 * Converts InAppPurchase objects to and from JSON objects with the keys token and productIds,
 * using Moshi's String and List<String> adapters for the values. Reading matches keys through a
 * prebuilt options table and skips unknown keys. It fails when either field is null or absent.
 * Writing always emits both keys in that order.
 */
package app.renvovex.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class InAppPurchaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InAppPurchase>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * these names means reordering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "productIds")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")
    private val listStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, 
            String::class.java
        ), emptySet(), "productIds"
    )

    override fun fromJson(reader: JsonReader): InAppPurchase {
        var token: String? = null
        var productIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1, so {"token":"a","extra":1} skips extra and keeps token
            // "a". A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> productIds = listStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productIds", "productIds", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InAppPurchase(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            productIds = productIds
                ?: throw Util.missingProperty("productIds", "productIds", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: InAppPurchase?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("productIds")
        listStringAdapter.toJson(writer, value.productIds)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("InAppPurchase")
            .append(')').toString()
    }
}
