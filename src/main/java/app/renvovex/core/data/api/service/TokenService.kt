/*
 * Retrofit endpoint that fetches a map token; a null bearer makes Retrofit omit the Authorization
 * header entirely.
 */
package app.renvovex.core.data.api.service

import retrofit2.http.GET
import retrofit2.http.Header

import app.renvovex.core.data.api.response.TokenResponse

interface TokenService {
    @GET("/mbt")
    suspend fun getMapToken(@Header("Authorization") bearer: String?): TokenResponse
}
