/*
 * Builds a ticket booking request from the caller's values, gets an ID token from authRepository,
 * and sends both to ticketService as a bearer header.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.api.request.TicketBookingRequest
import java.time.LocalDate
import app.flow2.ErrorResult
import util.toBearerHeader
import app.renvovex.core.data.api.response.BaseResponse

 suspend fun TicketBookingRepository.bookTicketCoroutine(
    destinationId: String,
    travelDate: LocalDate,
    peopleCount: Int,
    notes: String,
): BaseResponse {
    // travelDate.toString() gives ISO yyyy-MM-dd text, and notes goes into the whatsApp field.
    val request = TicketBookingRequest(
        ticketDestinationId = destinationId,
        date = travelDate.toString(),
        totalTicket = peopleCount,
        whatsApp = notes
    )

    // A null token throws ErrorResult before ticketService is called.
    val idToken = authRepository.runOnIoDispatcher()
        ?: throw ErrorResult(null, null)

    return ticketService.bookTicket(idToken.toBearerHeader(), request)
}
