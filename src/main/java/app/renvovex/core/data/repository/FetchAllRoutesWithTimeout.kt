/*
 * Loads the active routes of one destination from Firestore within 45 seconds, as a suspend
 * function of a coroutine scope. Any failure, including the timeout, is wrapped by localStore into
 * an error naming the destination id, reported through config and rethrown, so callers see that
 * error rather than the original exception.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import mapper.toRoutes
import kotlin.coroutines.Continuation

class FetchAllRoutesWithTimeout(
    private val repository: RouteRepository,
    private val destinationId: String
) : suspend (CoroutineScope) -> List<Route> {

    /**
     * The continuation argument is ignored.
     */
    constructor(repository: RouteRepository, destinationId: String, completion: Continuation<*>?) :
        this(repository, destinationId)

    override suspend operator fun invoke(coroutineScope: CoroutineScope): List<Route> {
        return try {
            withTimeout(45000L) {
                val task = this@FetchAllRoutesWithTimeout.repository.firestore.collection("Destination").document(this@FetchAllRoutesWithTimeout.destinationId).collection("Route").whereEqualTo(Route.Field.IsActive(), true).get()
                toRoutes(task.await().documents)
            }
        } catch (e: Throwable) {
            val mDPLError = this.repository.localStore.create("Error fetching all routes with destination Id " + this.destinationId, e)
            this.repository.config.report(mDPLError)
            throw mDPLError
        }
    }
}
