package booking

import app.renvovex.core.data.repository.TicketBookingRepository
import app.booking.ui.DestinationOption
import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException

class BookTicketUseCase(val ticketBookingRepository: TicketBookingRepository) {
    // Any failure of the repository call other than cancellation is returned as a failed Result instead of being thrown
    suspend fun submit(destination: DestinationOption, date: LocalDate, totalTicket: Int, whatsAppNumber: String): Result<Unit> {
        return try {
            // Only the option's destinationId goes to the repository. A normal return becomes
            // Result.success(Unit), with no payload.
            ticketBookingRepository.bookTicket(destination.destinationId, date, totalTicket, whatsAppNumber)
            Result.success(Unit)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }
}
