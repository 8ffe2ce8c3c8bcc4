/*
 * Reads and writes TokenResponse as a JSON object whose data value goes through the
 * TokenResponseData adapter from the same Moshi instance. Only code has a default, so the mask
 * tracks a single bit, while data stays required on both construction paths. When code is absent,
 * the defaults constructor is found by reflection once and cached in constructorRef.
 */
package app.renvovex.core.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class TokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenResponse>() {
  val options: JsonReader.Options = JsonReader.Options.of("code", "data")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  val dataAdapter: JsonAdapter<TokenResponseData> =
      moshi.adapter(TokenResponseData::class.java, emptySet(), "data")

  // Synthetic constructor that fills in defaults, looked up on first use.
  @Volatile
  var constructorRef: Constructor<TokenResponse>? = null

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TokenResponse {
    var code: Int = 0
    var data: TokenResponseData? = null
    // Bit 0 stands for the defaulted code, cleared once it has been read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          mask = mask and 1.inv()
        }

        // data has no mask bit because it cannot be defaulted. An explicit null fails here, and a
        // missing key fails after the loop.
        1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2, so this branch runs exactly when code appeared, and repeated
    // code keys still leave -2.
    if (mask == -2) {
      // The code was present, so the primary constructor can be used.
      return TokenResponse(
          code = code,
          data = data ?: throw Util.missingProperty("data_", "data", reader)
      )
    }
    val localConstructor: Constructor<TokenResponse> = this.constructorRef
        ?: TokenResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            TokenResponseData::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For a body with data but no code, the mask stays -1 and code takes its default of 0. The
    // missing-data check still runs before the reflective call.
    return localConstructor.newInstance(
        code,
        data ?: throw Util.missingProperty("data_", "data", reader),
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TokenResponse").append(')') }
}
