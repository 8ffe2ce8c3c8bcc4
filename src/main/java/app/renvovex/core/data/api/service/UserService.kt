/*
 * Retrofit DELETE endpoint for the user account; a null bearer makes Retrofit send no
 * Authorization header.
 */
package app.renvovex.core.data.api.service

import retrofit2.http.DELETE
import retrofit2.http.Header

import app.renvovex.core.data.api.response.BaseResponse

interface UserService {
    @DELETE("/user")
    suspend fun deleteUserAccount(
        @Header("Authorization") bearer: String?
    ): BaseResponse
}
