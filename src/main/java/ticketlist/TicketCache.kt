package ticketlist

import app.flow2.ErrorResult
import app.flow2.ErrorState
import app.flow2.LoadingState
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.FlowWrapper
import app.renvovex.core.data.repository.TicketBookingRepository
import app.renvovex.core.data.repository.documentsFlow
import app.renvovex.core.data.repository.toStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import usecase.DataUnit

/**
 * The signed-in user's bookings as a state (LoadingState, ErrorState2 of the TicketBooking list,
 * ErrorState), built once per user and kept in the repository's booking cache.
 */
class TicketCache(@JvmField val repository: TicketBookingRepository) {

    @Suppress("UNCHECKED_CAST")
    fun bookings(source: DataUnit): StateFlow<Any?> {
        val filter = source.first as TicketFilter
        val authRepository = source.second as AuthRepository
        val ticketRepository = source.third as TicketBookingRepository
        // Without a signed-in user there is nothing to read.
        val userId = authRepository.getCurrentUserId()
            ?: return MutableStateFlow(ErrorState(ErrorResult(null, null)))
        (repository.bookingCache[userId] as? StateFlow<Any?>)?.let { return it }
        val documents = filter.query(ticketRepository.firestore, userId).documentsFlow()
        // FlowMappingCollector case 1 reads the documents as bookings, case 2 wraps the list.
        val bookings = (FlowWrapper(FlowWrapper(documents, 1), 2) as Flow<Any?>)
            .catch { cause ->
                // The failed flow is dropped, so the next load queries again.
                repository.bookingCache.remove(userId)
                val error = repository.exceptionFactory.create("Error fetching ticket bookings of user $userId", cause)
                emit(ErrorState(repository.errorReporter.log(error)))
            }
            .onStart { emit(LoadingState) }
            .toStateFlow(repository.externalScope)
        repository.bookingCache[userId] = bookings
        return bookings
    }
}
