/*
 * Sends an UpdateTicketBookingRequest to ticketService, with the ID token from authRepository as a
 * bearer header.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.api.request.UpdateTicketBookingRequest
import app.flow2.ErrorResult
import util.toBearerHeader
import app.renvovex.core.data.api.response.BaseResponse

 suspend fun TicketBookingRepository.updateBookingCoroutine(request: UpdateTicketBookingRequest): BaseResponse {
    // A null token throws ErrorResult, so no update request is sent.
    val idToken = authRepository.runOnIoDispatcher()
        ?: throw ErrorResult(null, null)

    return ticketService.updateBooking(idToken.toBearerHeader(), request)
}
