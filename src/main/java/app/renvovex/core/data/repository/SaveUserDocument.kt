/*
 * Merges the fields into a Firestore document, keeping its other fields, and returns its id after
 * the write completes.
 */
package app.renvovex.core.data.repository

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

internal suspend fun UserRepository.SaveUserDocument(documentRef: DocumentReference, updateData: Map<String, Any?>): String {
    documentRef.set(updateData, SetOptions.merge()).await()
    return documentRef.id
}
