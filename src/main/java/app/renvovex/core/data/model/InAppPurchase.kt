/*
 * Pairs a purchase token with its product IDs, using a Moshi-generated JSON adapter.
 */
package app.renvovex.core.data.model

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class InAppPurchase(
    val token: String,
    val productIds: List<String>
)
