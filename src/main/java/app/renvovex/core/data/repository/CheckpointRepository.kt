/*
 * Reads and writes an adventure's checkpoints in Firestore under User, userId, Adventure,
 * adventureId, Checkpoint. Writes go through checkpointDocument and merge into any existing
 * document. One-off reads and deletes use CheckpointListFetcher on the IO dispatcher.
 * checkpointsFlow turns an ordered snapshot query into a StateFlow that is shared through
 * cachedCheckpointFlows.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Checkpoint
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import tracking.CrashlyticsWrapper
import app.flow2.ErrorReporter
import app.flow2.ErrorResult
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class CheckpointRepository(
    private val externalScope: CoroutineScope,
    val firestore: FirebaseFirestore,
    val errorReporter: ErrorReporter,
    val crashlytics: CrashlyticsWrapper
) {

    /**
     * Keyed by adventure id alone; checkpointsFlow adds entries and nothing in this class removes
     * them.
     */
    val cachedCheckpointFlows: HashMap<String, StateFlow<*>> = HashMap()

    fun checkpointCollection(userId: String, adventureId: String): CollectionReference {
        return this.firestore.collection("User").document(userId).collection("Adventure")
            .document(adventureId).collection("Checkpoint")
    }

    fun checkpointDocument(
        userId: String,
        adventureId: String,
        checkpointId: String
    ): DocumentReference {
        // A blank id gets a new document with a generated id, so saving a checkpoint with an empty
        // id adds one instead of overwriting.
        return if (checkpointId.isBlank()) {
            checkpointCollection(userId, adventureId).document()
        } else {
            checkpointCollection(userId, adventureId).document(checkpointId)
        }
    }

    fun saveCheckpoint(userId: String, checkpoint: Checkpoint) {
        // Merge keeps stored fields the checkpoint does not set, and the returned task is not
        // awaited.
        checkpointDocument(
            userId,
            checkpoint.adventureId,
            checkpoint.id
        ).set(checkpoint, SetOptions.merge())
    }

    fun addCheckpoint(userId: String, checkpoint: Checkpoint) = saveCheckpoint(userId, checkpoint)

    fun setCheckpoints(userId: String, checkpoints: List<Checkpoint>) {
        checkpoints.forEach { saveCheckpoint(userId, it) }
    }

    // The adventure's checkpoints in creation order, read once.
    suspend fun getCheckpoints(userId: String, adventureId: String): List<Checkpoint> =
        withContext(Dispatchers.IO) { CheckpointListFetcher(this@CheckpointRepository, userId, adventureId).fetch() }

    suspend fun deleteCheckpoints(userId: String, adventureId: String) = syncCheckpoints(userId, adventureId)

    // One shared flow per adventure, cached until an id is blank.
    fun checkpointsFlow(userId: String, adventureId: String): StateFlow<*> {
        // Checks run in order: a non-null invalidIdFlow for userId wins, then one for adventureId,
        // then a cached flow; only when all three are null is a new flow built and cached.
        return userId.invalidIdFlow(ErrorResult(null, null))
            ?: adventureId.invalidIdFlow(MissingIdException(null, null))
            ?: this.cachedCheckpointFlows[adventureId]
            ?: run {
                val snapshots =
                    checkpointCollection(userId, adventureId)
                        .orderBy(Checkpoint.Field.CreatedTimestamp())
                        .documentsFlow()
                val checkpoints = snapshots.through { PlaceFlowCollector<Any?>(it, 5) }.through { PlaceFlowCollector<Any?>(it, 6) }
                // Upstream failures go to RepositoryErrorHandlerLambda instead of reaching
                // collectors.
                val handled = checkpoints.catch(
                    RepositoryErrorHandlerLambda(this, adventureId, userId, null, 2)
                )
                // onStart makes loading the first value, before any snapshot arrives; the flow is
                // shared in externalScope.
                handled.onStart(EmitLoadingState()).toStateFlow(this.externalScope)
            }.also { this.cachedCheckpointFlows[adventureId] = it }
    }

    // Deletes every stored checkpoint of the adventure.
    suspend fun syncCheckpoints(userId: String, adventureId: String) {
        // The whole list is fetched before any delete starts, and the deletes are not awaited.
        withContext(Dispatchers.IO) {
            CheckpointListFetcher(this@CheckpointRepository, userId, adventureId).fetch()
        }.forEach {
            this@CheckpointRepository.checkpointDocument(userId, adventureId, it.id).delete()
        }
    }
}
