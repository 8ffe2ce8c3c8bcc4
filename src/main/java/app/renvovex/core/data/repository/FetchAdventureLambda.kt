/*
 * Reads the document at User/{uid}/Adventure/{adventureId} from Firestore and suspends until the
 * read finishes. It then maps the snapshot with toAdventure, whose result may be null.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Adventure
import kotlinx.coroutines.tasks.await
import app.renvovex.util.toAdventure

internal suspend fun AdventureRepository.fetchAdventureLambda(uid: String, adventureId: String): Adventure? {
    val identifiedItem = firestore.collection("User")
        .document(uid)
        .collection("Adventure")
        .document(adventureId)
        .get()
        .await()
    return identifiedItem.toAdventure()
}
