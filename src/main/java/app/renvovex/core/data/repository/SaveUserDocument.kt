package app.renvovex.core.data.repository

import com.google.firebase.firestore.DocumentReference

/**
 * Hands the reference and field map to awaitFirestoreTask and returns its result.
 */
internal suspend fun UserRepository.SaveUserDocument(documentRef: DocumentReference, updateData: Map<String, Any?>): String {
    return firestore.awaitFirestoreTask(documentRef, updateData)
}
