/*
 * Reads one checkpoint document at User/{userId}/Adventure/{adventureId}/Checkpoint/{checkpointId}
 * from Firestore and maps it to a Checkpoint, or to null when the document does not exist.
 * Invoking the object as a suspend function of a CoroutineScope ignores the scope and runs fetch.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Checkpoint
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CoroutineScope

class CheckpointFetchWithTimeout(
    private val repository: CheckpointRepository,
    private val userId: String,
    private val adventureId: String,
    private val checkpointId: String
) : suspend (CoroutineScope) -> Checkpoint? {
    override suspend fun invoke(scope: CoroutineScope): Checkpoint? = fetch()

    suspend fun fetch(): Checkpoint? {
        try {
            // The timeout's TimeoutCancellationException is a Throwable, so the catch below wraps
            // and reports it like any other failure after 45 seconds.
            return withTimeout(45000L) {
                val document = repository.firestore.collection("User")
                    .document(userId)
                    .collection("Adventure")
                    .document(adventureId)
                    .collection("Checkpoint")
                    .document(checkpointId)
                    .get()
                val result = document.await()
                result.toCheckpoint()
            }
        } catch (e: Throwable) {
            val exceptionMessage = buildString {
                append("Error fetching checkpoint with Id ")
                append(checkpointId)
                append(", adventure Id ")
                append(adventureId)
                append(" user Id ")
                append(userId)
            }
            // The message names all three ids, so a report points at the exact document path that
            // failed.
            val exception = repository.errorReporter.create(exceptionMessage, e)
            val reporter = repository.crashlytics
            reporter.report(exception)
            throw exception
        }
    }
}

/** The same fetch under the name some callers use. */
typealias CheckpointFetchTask = CheckpointFetchWithTimeout
