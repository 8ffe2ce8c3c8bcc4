package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Route
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.util.HashMap

class RouteRepository(
    val externalScope: hb.z_2,
    val firestore: FirebaseFirestore,
    val storage: com.google.firebase.storage.d_2,
    val cacheDir: File,
    val localStore: i1.j_2,
    val config: g1.b_2
) {
    /**
     * Holds one shared flow per destination id. Later calls for the same id reuse it, so the query
     * is set up only once per id.
     */
    val flowCache = HashMap<String, kb.v0_2>()

    suspend fun refreshRoutes(destinationId: String) {
        val routes = n6.f_2.M(hb.I_2.b, FetchRoutesLambda(this, destinationId, null)) as List<Route>
        storeRoutes(routes)
    }

    /**
     * Routes are stored one at a time, in list order. A failure stops the rest from being stored.
     */
    suspend fun storeRoutes(routes: List<Route>) {
        for (route in routes) {
            n6.f_2.M(hb.I_2.b, StoreRouteLambda(route, this, null))
        }
    }

    fun getDestinationFlow(destinationId: String): kb.v0_2 {
        val existing = flowCache.get(destinationId)
        if (existing != null) {
            return existing
        }

        val collection = firestore.a("Destination")
            .k(destinationId)
            .b("Route")
        val isActiveField = Route.Field.IsActive()
        // The query matches routes whose IsActive field equals true.
        val snapshots = e9.h_2.p(collection.i(true, isActiveField), null)

        val shared = kb.y_2(
            MappingFlow(snapshots, 22),
            RepositorySuspendLambda(this, destinationId, null, 3)
        )
        // The flow is started in externalScope, so it can outlive the caller that first requested
        // it.
        val started = L9.b_2.f(kb.w_2(StartEmitLambda(2, null), shared), externalScope)
        flowCache.put(destinationId, started)
        return started
    }
}
