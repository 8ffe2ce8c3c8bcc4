/*
 * Turns each emitted list of routes into a list of drawable route features and passes it to the
 * downstream collector. Routes with both track refs blank are dropped. The track text of each
 * remaining route is loaded in turn on the IO dispatcher. The output keeps the input order, minus
 * routes whose load failed.
 */
package app.map.checkpoint

import app.renvovex.core.data.model.Route
import app.renvovex.core.data.repository.TrackFileLoader
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.map.model.RouteTrack as RouteFeature
import kotlinx.coroutines.CoroutineScope

class RouteGeoJsonMapper(
    private val downstream: FlowCollector<List<RouteFeature>>,
    private val viewModel: MapViewModel,
) : FlowCollector<List<Route>> {

    override suspend fun emit(value: List<Route>) {
        // Routes without any track reference have nothing to draw
        val routes = value.filter { route ->
            !(route.trackRef.isBlank() && route.defaultTrackRef.isBlank())
        }
        val features = ArrayList<RouteFeature>()
        for (route in routes) {
            // A route whose track cannot be loaded is left out
            val feature = runCatching {
                @Suppress("UNCHECKED_CAST")
                val loader = TrackFileLoader(route, viewModel.routeRepository, null) as suspend (CoroutineScope) -> String
                val geoJson = withContext(Dispatchers.IO) { loader(this) }
                // The last flag is true only when trackRef itself is non-blank, so a route drawn
                // from defaultTrackRef alone gets false.
                RouteFeature(
                    route.id,
                    route.name,
                    geoJson,
                    (!route.trackRef.isBlank() || !route.defaultTrackRef.isBlank()) && !route.trackRef.isBlank(),
                )
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            if (feature != null) {
                features.add(feature)
            }
        }
        // An empty list is still emitted when no route survives.
        downstream.emit(features)
    }
}
