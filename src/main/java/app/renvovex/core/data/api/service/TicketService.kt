/*
 * Retrofit endpoints that create and update ticket bookings, each taking an Authorization header
 * and returning BaseResponse.
 */
package app.renvovex.core.data.api.service

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

import app.renvovex.core.data.api.request.TicketBookingRequest
import app.renvovex.core.data.api.request.UpdateTicketBookingRequest
import app.renvovex.core.data.api.response.BaseResponse

interface TicketService {
    @POST("/ticket-booking")
    suspend fun bookTicket(
        @Header("Authorization") bearer: String,
        @Body request: TicketBookingRequest
    ): BaseResponse

    /**
     * Same path as bookTicket, so only the PUT method and the body type distinguish an update.
     */
    @PUT("/ticket-booking")
    suspend fun updateBooking(
        @Header("Authorization") bearer: String,
        @Body request: UpdateTicketBookingRequest
    ): BaseResponse
}
