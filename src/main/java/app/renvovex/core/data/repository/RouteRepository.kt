/*
 * Serves routes for a destination from Firestore and downloads their track files.
 * getDestinationFlow builds one StateFlow per destination id from a live query on the
 * destination's Route subcollection, filtered by IsActive. Each snapshot is mapped to ErrorState2
 * of the converted routes, a loading emission comes first, and failures go to
 * FetchErrorHandlerLambda. observeRoutes and getRoutes return that cached flow. refreshRoutes
 * fetches all routes on the IO dispatcher and then hands them to storeRoutes for download.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Route
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import app.flow2.ErrorReporter
import app.flow2.ErrorState2
import com.google.firebase.firestore.snapshots
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import mapper.toRoutes
import tracking.CrashlyticsWrapper
import java.util.HashMap

class RouteRepository(
    val externalScope: CoroutineScope,
    val firestore: FirebaseFirestore,
    val storage: FirebaseStorage,
    @JvmField val cacheDir: File,
    @JvmField val localStore: ErrorReporter,
    @JvmField val config: CrashlyticsWrapper
) {
    /**
     * Keyed by destination id. Entries are never removed here, so a flow once built is returned
     * for the rest of this repository's life.
     */
    val flowCache = HashMap<String, StateFlow<Any?>>()

    suspend fun refreshRoutes(destinationId: String) {
        val routes = withContext(Dispatchers.IO, FetchAllRoutesWithTimeout(this, destinationId, null))
        storeRoutes(routes)
    }

    suspend fun storeRoutes(routes: List<Route>) {
        // Routes download one after another, each in its own IO context. An exception from one
        // download ends the loop, and later routes are skipped.
        for (route in routes) {
            withContext(Dispatchers.IO) { TrackFileDownloader(route, this@RouteRepository).download() }
        }
    }

    // The same flow and read under the names some callers use.
    fun observeRoutes(destinationId: String): StateFlow<Any?> = getDestinationFlow(destinationId)

    fun getRoutes(destinationId: String): StateFlow<Any?> = getDestinationFlow(destinationId)

    suspend fun getRoute(destinationId: String, routeId: String): Route? =
        withContext(Dispatchers.IO, FetchRouteWithTimeout(this, destinationId, routeId))

    fun getDestinationFlow(destinationId: String): StateFlow<Any?> {
        // A cache hit returns the earlier instance without building a new query.
        val existing = flowCache.get(destinationId)
        if (existing != null) {
            return existing
        }

        val collection = firestore.collection("Destination")
            .document(destinationId)
            .collection("Route")
        val isActiveField = Route.Field.IsActive()
        val snapshots = collection.whereEqualTo(isActiveField, true).snapshots().map { it.documents }

        val shared = snapshots.map<List<com.google.firebase.firestore.DocumentSnapshot>, Any?> { ErrorState2(toRoutes(it)) }.catch(
            FetchErrorHandlerLambda(this, destinationId, 3)
        )
        val started = shared.onStart(EmitLoadingState()).toStateFlow(externalScope)
        flowCache.put(destinationId, started)
        return started
    }
}
