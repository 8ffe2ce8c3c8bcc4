/*
 * Wraps two user-repository calls so that any exception becomes a failed Result. fetchSuggestion
 * returns loadUserProfile's own Result nested inside the outer one. loadSuggestions unwraps the
 * save result with getOrThrow, so a failed save also comes back as a failure.
 */
package ticketbooking

import app.renvovex.core.data.repository.FirestoreUserRepository
import app.renvovex.core.data.repository.saveTicketSuggestion

class TicketSuggestionFetcher(
    val ticketBookingSuggestionRepository: FirestoreUserRepository,
) {

    suspend fun fetchSuggestion(userId: String): Result<Result<Any?>> {
        return runCatching {
            ticketBookingSuggestionRepository.loadUserProfile(userId)
        }
    }

    /** Stores the user's destination suggestion; the result says whether it was stored. */
    suspend fun loadSuggestions(suggestion: String): Result<Unit> = runCatching {
        saveTicketSuggestion(ticketBookingSuggestionRepository, suggestion).getOrThrow()
        Unit
    }
}
