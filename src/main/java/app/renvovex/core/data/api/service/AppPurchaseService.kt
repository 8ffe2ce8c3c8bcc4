/*
 * Retrofit endpoint that posts in-app purchase tokens with an Authorization header.
 */
package app.renvovex.core.data.api.service

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import app.renvovex.core.data.api.request.SavePurchaseTokensRequest
import app.renvovex.core.data.api.response.BaseResponse

interface AppPurchaseService {
    /**
     * Because this is a suspend call returning the body type, a non-2xx reply throws instead of
     * returning.
     */
    @POST("/in-app-purchases")
    suspend fun savePurchaseTokens(
        @Header("Authorization") bearer: String,
        @Body request: SavePurchaseTokensRequest
    ): BaseResponse
}
