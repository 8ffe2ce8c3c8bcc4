/*
 * Loads every checkpoint of one adventure for a user from
 * User/{userId}/Adventure/{adventureId}/Checkpoint, sorted oldest first by created timestamp,
 * within 45 seconds. Invoking the object as a suspend function ignores the scope and delegates to
 * fetch. Failures, the timeout included, are wrapped with the adventure and user ids, reported and
 * rethrown. The helpers at the end turn snapshots into Checkpoint objects that carry their
 * document ids.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Checkpoint
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CoroutineScope
import com.google.firebase.firestore.DocumentSnapshot

class CheckpointListFetcher(
    private val repository: CheckpointRepository,
    private val userId: String,
    private val adventureId: String
) : suspend (CoroutineScope) -> List<Checkpoint> {
    override suspend fun invoke(scope: CoroutineScope): List<Checkpoint> = fetch()

    suspend fun fetch(): List<Checkpoint> {
        try {
            return withTimeout(45000L) {
                val query = repository.firestore.collection("User")
                    .document(userId)
                    .collection("Adventure")
                    .document(adventureId)
                    .collection("Checkpoint")
                    .orderBy(
                        FieldPath.of(Checkpoint.Field.CreatedTimestamp()),
                        Query.Direction.ASCENDING
                    )
                val result = query.get().await()
                // Documents that are missing or deserialize to null are dropped, so the list can
                // be shorter than the query result; an empty collection yields an empty list.
                filterToCheckpoints(result.documents)
            }
        } catch (e: Throwable) {
            val exceptionMessage =
                "Error fetching all checkpoints with adventure Id $adventureId and user Id $userId"
            val exception = repository.errorReporter.create(exceptionMessage, e)
            val reporter = repository.crashlytics
            reporter.report(exception)
            throw exception
        }
    }
}

/** The same fetch under the name some callers use. */
typealias CheckpointListFetchTask = CheckpointListFetcher

/** Existing documents only, each checkpoint taking its document id. */
fun filterToCheckpoints(documents: List<DocumentSnapshot>): List<Checkpoint> =
    documents.filter { it.exists() }.mapNotNull { it.toCheckpoint() }

/**
 * The stored id field is overwritten by the document id, so a document "abc" always gives id
 * "abc".
 */
fun DocumentSnapshot.toCheckpoint(): Checkpoint? =
    takeIf { it.exists() }?.toObject(Checkpoint::class.java)?.copy(id = id)
