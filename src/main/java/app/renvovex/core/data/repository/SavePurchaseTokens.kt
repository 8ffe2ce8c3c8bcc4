package app.renvovex.core.data.repository

import app.archive.AppUtils
import app.renvovex.core.data.api.request.SavePurchaseTokensRequest

/**
 * The raw auth string is turned into bearer header form before the service call.
 */
internal suspend fun UserRepository.SavePurchaseTokens(auth: String, body: SavePurchaseTokensRequest): Any? {
    val bearerToken = AppUtils.toBearerHeader(auth)
    return purchaseService.savePurchaseTokens(bearerToken, body)
}
