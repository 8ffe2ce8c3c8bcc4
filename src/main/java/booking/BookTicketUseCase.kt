package booking

import app.renvovex.core.data.repository.TicketBookingRepository
import app.booking.ui.DestinationOption
import java.time.LocalDate

class BookTicketUseCase(val ticketBookingRepository: TicketBookingRepository) {
    // Any failure of the repository call is returned as a failed Result instead of being thrown
    suspend fun bookTicket(option: DestinationOption, date: LocalDate, ticketCount: Int, label: String): Result<Unit> {
        return try {
            // Only the option's destinationId goes to the repository. A normal return becomes
            // Result.success(Unit), with no payload.
            ticketBookingRepository.bookTicket(option.destinationId, date, ticketCount, label)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }
}
