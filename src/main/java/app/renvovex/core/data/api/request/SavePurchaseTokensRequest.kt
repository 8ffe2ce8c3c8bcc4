/*
 * Wraps a single purchase list as a JSON body that Moshi handles through its generated adapter.
 */
package app.renvovex.core.data.api.request

import androidx.annotation.Keep
import app.renvovex.core.data.model.InAppPurchase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SavePurchaseTokensRequest(
  val purchases: List<InAppPurchase>,
)
