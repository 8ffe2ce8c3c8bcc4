/*
 * Reads and writes BaseResponse as a JSON object with code and data keys. fromJson records in a
 * bit mask which keys appeared. When both did, it calls the primary constructor directly.
 * Otherwise it calls the Kotlin defaults constructor through reflection and caches it in
 * constructorRef, so the lookup happens once per adapter.
 */
package app.renvovex.core.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class BaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BaseResponse>() {
  val options: JsonReader.Options = JsonReader.Options.of("code", "data")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  /**
   * The Any adapter decodes data as whatever JSON shape arrives, such as a map, list, string or
   * number.
   */
  val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  // Synthetic constructor that fills in defaults, looked up on first use.
  @Volatile
  var constructorRef: Constructor<BaseResponse>? = null

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): BaseResponse {
    var code: Int = 0
    var data: Any? = null
    // One bit per defaulted parameter, cleared once the parameter has been read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          mask = mask and 1.inv()
        }

        1 -> {
          data = objectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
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
    // Starting from -1, clearing bit 0 gives -2, and clearing bit 1 as well gives -4, so -4 means
    // both keys were read.
    if (mask == -4) {
      // Both parameters were present, so the primary constructor can be used.
      return BaseResponse(
          code = code,
          data = data as Any
      )
    }
    val localConstructor: Constructor<BaseResponse> = this.constructorRef
        ?: BaseResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Set bits in mask tell the constructor which parameters to default. For {"data":"x"} the mask
    // is -3, so code becomes Int.MIN_VALUE. The trailing null fills the marker parameter.
    return localConstructor.newInstance(code, data, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: BaseResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("data")
    objectAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BaseResponse").append(')') }
}
