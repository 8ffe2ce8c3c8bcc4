package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Checkpoint
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import logging.CrashlyticsWrapper
import app.flow2.ErrorReporter
import state.InvalidAdventureIdState
import state.InvalidUserIdState
import util.blankIdStateFlow

class CheckpointRepository(
    private val externalScope: CoroutineScope,
    private val firestore: FirebaseFirestore,
    private val errorReporter: ErrorReporter,
    private val crashlytics: CrashlyticsWrapper
) {

    /**
     * Private and only ever added to, so a cached flow stays for the repository's lifetime.
     */
    private val cachedCheckpointFlows: HashMap<String, StateFlow<*>> = HashMap()

    fun checkpointCollection(userId: String, adventureId: String): CollectionReference {
        return this.firestore.collection("User").document(userId).collection("Adventure")
            .document(adventureId).collection("Checkpoint")
    }

    fun checkpointDocument(
        userId: String,
        adventureId: String,
        checkpointId: String
    ): DocumentReference {
        // A blank checkpointId gets a new Firestore-generated document id; any other id addresses
        // that exact document.
        return if (checkpointId.isBlank()) {
            checkpointCollection(userId, adventureId).document()
        } else {
            checkpointCollection(userId, adventureId).document(checkpointId)
        }
    }

    /**
     * Writes to User/{userId}/Adventure/{adventureId}/Checkpoint/{id}; a blank checkpoint id
     * creates a new document.
     */
    fun saveCheckpoint(userId: String, checkpoint: Checkpoint) {
        checkpointDocument(
            userId,
            checkpoint.adventureId,
            checkpoint.id
        ).set(checkpoint, f8.B_2.c)
    }

    // One shared flow per adventure, cached until an id is blank.
    fun checkpointsFlow(userId: String, adventureId: String): StateFlow<*> {
        // Blank-id checks run before the cache lookup, userId first, so a blank id returns an
        // invalid-id flow that is never cached.
        return blankIdStateFlow(userId, InvalidUserIdState(null, null))
            ?: blankIdStateFlow(adventureId, InvalidAdventureIdState(null, null))
            ?: this.cachedCheckpointFlows[adventureId]
            ?: run {
                // Checkpoints arrive ordered by their creation timestamp.
                val snapshots = e9.h_2.p(
                    checkpointCollection(userId, adventureId)
                        .orderBy(Checkpoint.Field.CreatedTimestamp()),
                    null
                )
                val checkpoints = MappedFlow(MappedFlow(snapshots, 5), 6)
                val handled = kb.y_2(
                    checkpoints,
                    CheckpointFlowAction(this, adventureId, userId, null, 2)
                )
                L9.b_2.f(kb.w_2(EmitCheckpointLoadingState(2, null), handled), this.externalScope)
            }.also { this.cachedCheckpointFlows[adventureId] = it }
    }

    // Deletes every stored checkpoint of the adventure.
    suspend fun syncCheckpoints(userId: String, adventureId: String) {
        // Only the fetch runs on the IO dispatcher; deletes are issued afterwards on the caller's
        // context and are not awaited.
        withContext(Dispatchers.IO) {
            CheckpointListFetcher(this@CheckpointRepository, userId, adventureId).invoke()
        }.forEach {
            this@CheckpointRepository.checkpointDocument(userId, adventureId, it.id).delete()
        }
    }
}
