/*
 * Reads and writes TokenResponseData as a JSON object with token and pass keys. Both parameters
 * have defaults, so fromJson records in a mask which keys it saw. It builds the object directly
 * when both were present and otherwise fills the gaps through a reflective constructor cached in
 * constructorRef.
 */
package app.renvovex.core.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class TokenResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<TokenResponseData>() {
  val options: JsonReader.Options = JsonReader.Options.of("token", "pass")

  /**
   * This adapter serves both token and pass, even though it was requested under the token name.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  // Synthetic constructor that fills in defaults, looked up on first use.
  @Volatile
  var constructorRef: Constructor<TokenResponseData>? = null

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TokenResponseData {
    var token: String? = null
    var pass: String? = null
    // One bit per defaulted parameter, cleared once the parameter has been read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
          mask = mask and 1.inv()
        }

        1 -> {
          pass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pass", "pass",
              reader)
          mask = mask and 2.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 were both cleared, that is, both keys were read, and the casts only
    // strip nullability.
    if (mask == -4) {
      // Both parameters were present, so the primary constructor can be used.
      return TokenResponseData(
          token = token as String,
          pass = pass as String
      )
    }
    // Volatile lets a lookup cached by one thread be seen by others. Two threads racing here each
    // look up the same constructor, so either stored value works.
    val localConstructor: Constructor<TokenResponseData> = this.constructorRef
        ?: TokenResponseData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // For {"token":"abc"} the mask is -3, so bit 1 stays set and pass takes its default.
    return localConstructor.newInstance(token, pass, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: TokenResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("pass")
    stringAdapter.toJson(writer, value.pass)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TokenResponseData").append(')') }
}
