/*
 * An operation that stores the user's messaging token in the User/{userId} document and returns
 * the result of the awaited write. A call to it suspends until the token lookup, when needed, and
 * the Firestore write have both finished.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.User
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await
import app.flow2.TimeoutRunner as Operation

internal class FcmTokenUpdater(
    private val token: String,
    private val repository: UserRepository,
    private val userId: String,
) : suspend (Operation) -> Any? {
    override suspend fun invoke(operation: Operation): Any? {
        var tokenValue = token
        // A blank token is replaced by the device's current messaging token.
        if (tokenValue.isBlank()) tokenValue = repository.messaging.token.await()
        // SetOptions.merge writes only the token field, leaving the document's other fields as
        // they are, and creates the document if it does not exist.
        return repository.firestore.collection("User").document(userId)
            .set(mapOf(User.Field.FcmToken() to tokenValue), SetOptions.merge()).await()
    }
}
