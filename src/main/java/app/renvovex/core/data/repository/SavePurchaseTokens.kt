/*
 * Sends the request body to purchaseService.savePurchaseTokens, with auth turned into a bearer
 * header by toBearerHeader.
 */
package app.renvovex.core.data.repository

import util.toBearerHeader
import app.renvovex.core.data.api.request.SavePurchaseTokensRequest

internal suspend fun UserRepository.SavePurchaseTokens(auth: String, body: SavePurchaseTokensRequest): Any? {
    val bearerToken = auth.toBearerHeader()
    return purchaseService.savePurchaseTokens(bearerToken, body)
}
