/*
 * Immutable body of six strings and a purchase list; Moshi reads and writes it through the
 * generated adapter, and @Keep protects it from shrinking.
 */
package app.renvovex.core.data.api.request

import androidx.annotation.Keep
import app.renvovex.core.data.model.InAppPurchase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CreateAdventureRequest(
  val destinationId: String,
  val routeId: String,
  val peakId: String,
  val date: String,
  val zoneId: String,
  val appVersion: String,
  val purchases: List<InAppPurchase>,
)
