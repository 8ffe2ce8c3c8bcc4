/*
 * Writes the suggestion into the TicketBookingSuggestion document keyed by the user id, merging so
 * that fields outside the model stay, and suspends until the write completes.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.TicketBookingSuggestion
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

suspend fun saveTicketSuggestionRemote(
    state: FirestoreUserRepository,
    userId: String,
    suggestionData: String
): Void? {
    return state.firestore.collection("TicketBookingSuggestion")
        .document(userId)
        .set(TicketBookingSuggestion(suggestionData), SetOptions.merge())
        .await()
}
