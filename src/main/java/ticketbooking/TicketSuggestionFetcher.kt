package ticketbooking

import app.renvovex.core.data.repository.FirestoreUserRepository

class TicketSuggestionFetcher(
    val ticketBookingSuggestionRepository: FirestoreUserRepository,
) {

    /**
     * The outer Result holds a thrown exception; the inner one is the repository's.
     */
    suspend fun fetchSuggestion(userId: String): Result<Result<Any?>> {
        return runCatching {
            ticketBookingSuggestionRepository.loadUserProfile(userId)
        }
    }

}
