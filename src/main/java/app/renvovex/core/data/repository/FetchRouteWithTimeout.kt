/*
 * Loads one route document by destination and route id within 45 seconds and maps it with toRoute,
 * with Route? as the return type. Any failure, the timeout included, becomes an error from
 * localStore naming both ids. That error is reported through config and rethrown.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import mapper.toRoute

class FetchRouteWithTimeout(
    private val repository: RouteRepository,
    private val destinationId: String,
    private val routeId: String
) : suspend (CoroutineScope) -> Route? {

    override suspend operator fun invoke(coroutineScope: CoroutineScope): Route? {
        return try {
            withTimeout(45000L) {
                // The scope parameter is unused, and the timeout runs in the caller's coroutine.
                toRoute(
                    this@FetchRouteWithTimeout.repository.firestore.collection("Destination")
                        .document(this@FetchRouteWithTimeout.destinationId).collection("Route")
                        .document(this@FetchRouteWithTimeout.routeId).get().await()
                )
            }
        } catch (e: Throwable) {
            val mDPLError = this.repository.localStore.create(
                "Error fetching route with Id " + this.routeId + " and destination Id " + this.destinationId,
                e
            )
            this.repository.config.report(mDPLError)
            throw mDPLError
        }
    }
}
