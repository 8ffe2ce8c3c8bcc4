package app.renvovex.core.data.repository

import app.renvovex.core.data.api.request.TicketBookingRequest
import java.time.LocalDate
import app.flow2.ErrorResult
import util.toBearerHeader

 suspend fun TicketBookingRepository.bookTicketCoroutine(
    destinationId: String,
    travelDate: LocalDate,
    peopleCount: Int,
    notes: String?,
): BookingResponse {
    val request = TicketBookingRequest(
        destinationId = destinationId,
        travelDate = travelDate.toString(),
        peopleCount = peopleCount,
        notes = notes
    )

    // A null token aborts before any request is sent, throwing ErrorResult with no details.
    val idToken = authRepository.runOnIoDispatcher()
        ?: throw ErrorResult(null, null)

    return ticketService.bookTicket(idToken.toBearerHeader(), request)
}
