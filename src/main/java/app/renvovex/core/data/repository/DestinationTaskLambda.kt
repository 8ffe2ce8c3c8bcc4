package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Destination
import destinations.DestinationMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation

/**
 * Fetches the Destination document with the given id, awaits the task and converts the result with
 * DestinationMapper.
 */
class DestinationTaskLambda(
    val repository: DestinationRepository,
    val destinationId: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Destination? {

    override suspend fun invoke(scope: CoroutineScope): Destination? {
        val document = repository.firestore.collection("Destination").document(destinationId).get().await()
        // The awaited task result is converted; a missing document gives null.
        return DestinationMapper.toDestination(document)
    }
}
