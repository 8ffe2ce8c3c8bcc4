/*
 * Holds a response code and a payload, with code defaulting to Int.MIN_VALUE when it is absent.
 */
package app.renvovex.core.data.api.response

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
open class BaseResponse constructor(
	val code: Int = Int.MIN_VALUE,
	open val data: Any = "",
)
