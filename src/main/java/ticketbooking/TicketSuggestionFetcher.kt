package ticketbooking

import app.renvovex.core.data.repository.FirestoreUserRepository
import app.renvovex.core.data.repository.saveTicketSuggestion

/** Stores the user's destination suggestion; the result says whether it was stored. */
class TicketSuggestionFetcher(val repository: FirestoreUserRepository) {
    suspend fun loadSuggestions(suggestion: String): Result<Unit> = runCatching {
        saveTicketSuggestion(repository, suggestion).getOrThrow()
        Unit
    }
}
