package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Adventure
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

class AdventureImageResolver(
    private val upstream: FlowCollector<List<Adventure>>,
    private val storageSource: AdventureRepository
) : FlowCollector<List<Adventure>> {
    // emit under the name the Java resume frame calls it by.
    suspend fun e(value: List<Adventure>) = emit(value)

    /**
     * Output keeps the input order and size; URLs are resolved one at a time.
     */
    override suspend fun emit(value: List<Adventure>) {
        val resolvedList = ArrayList<Adventure>(value.size)
        value.forEach { adventure ->
            var resolved = adventure
            // Adventures without an image URL get a download URL from their storage reference
            if (adventure.imageUrl.isBlank()) {
                val storage = storageSource.storage
                // A 1 ms retry time means failed storage calls are barely retried; the error
                // propagates out of emit.
                storage.maxOperationRetryTimeMillis = 1L
                storage.maxDownloadRetryTimeMillis = 1L
                val storageRef = storage.reference.child(adventure.imageRef)
                val task = storageRef.downloadUrl
                val resolvedUri = task.await()
                resolved = adventure.copy(imageUri = resolvedUri)
            }
            resolvedList.add(resolved)
        }
        // Downstream gets one list only after every image is resolved.
        upstream.emit(resolvedList)
    }
}
