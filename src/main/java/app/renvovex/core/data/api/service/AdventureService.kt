/*
 * Retrofit endpoint that posts a new adventure and returns the shared BaseResponse.
 */
package app.renvovex.core.data.api.service

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import app.renvovex.core.data.api.request.CreateAdventureRequest
import app.renvovex.core.data.api.response.BaseResponse

interface AdventureService {
    /**
     * The leading slash resolves against the base URL's host, dropping any path the base URL
     * carries.
     */
    @POST("/adventures")
    suspend fun createAdventure(
        @Header("Authorization") bearer: String,
        @Body request: CreateAdventureRequest
    ): BaseResponse
}
