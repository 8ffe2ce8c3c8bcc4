/*
 * Loads one user document from the Firestore "User" collection on the IO dispatcher and maps it to
 * User. Failures are logged to the crash reporter and then handed back to the caller inside the
 * Result.
 */
package app.renvovex.core.data.repository

import tracking.CrashlyticsWrapper
import android.content.Context
import app.renvovex.core.data.model.User
import com.google.firebase.firestore.FirebaseFirestore
import app.flow2.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FirestoreUserRepository(
    val context: Context,
    val firestore: FirebaseFirestore,
    val logger: ErrorReporter,
    val analytics: CrashlyticsWrapper,
    val authRepository: AuthRepository
) {
    suspend fun loadUserProfile(userId: String): Result<User?> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val snapshot = firestore.collection("User").document(userId).get().await()
                // Firestore's toObject gives null for a document that does not exist, so a missing
                // profile is a success holding null.
                snapshot.toObject(User::class.java)
            }.onFailure { th ->
                val logError = logger.create("Can not load user profile with Id $userId", th)
                // Recording does not change the result, which is still returned as a failure.
                analytics.record(logError)
            }
        }
    }
}
