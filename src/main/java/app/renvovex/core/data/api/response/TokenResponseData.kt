/*
 * Holds token and pass strings, each taking its declared default when absent.
 */
package app.renvovex.core.data.api.response

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class TokenResponseData constructor(
	val token: String = "",
	val pass: String = "",
)
