/*
 * Holds a code that defaults to 0 and a required TokenResponseData payload.
 */
package app.renvovex.core.data.api.response

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class TokenResponse constructor(
	val code: Int = 0,
	val data: TokenResponseData,
)
