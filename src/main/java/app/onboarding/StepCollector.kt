/*
 * Converts each upstream value into a display value, using kind to pick the conversion: download
 * states to UI statuses, place lists to peaks, routes to selectable options, business places to
 * annotation details, and an adventure with places to a start place. Kinds 5 and 6 filter booleans
 * and flatten nested flows. Each value is cast to the type its kind expects, so a mismatched value
 * throws ClassCastException.
 */
package app.onboarding

import app.map.model.BusinessAnnotationDetail
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.BusinessPlace
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.Route
import app.offline.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import state.DownloadUiState
import state.DownloadUiStatus
import state.ErrorState
import app.destination.PeakOption
import state.ProgressState
import app.destination.RouteOption
import java.net.URLEncoder

// Transforms each upstream value according to [kind] and emits the result to [collector].
class StepCollector(
    val collector: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    // Forwards every value of the given flow to the downstream collector.
    suspend fun collectWith(flow: Flow<*>) {
        collector.emitAll(flow)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind other than 0 to 6 forwards each non-null value unchanged.
        when (kind) {
            0 -> {
                val dl = value as DownloadState
                val uiState: DownloadUiState = when (dl) {
                    DownloadState.Idle -> DownloadUiStatus.Idle
                    is DownloadState.Progress -> ProgressState((dl.fraction * 100).toInt())
                    DownloadState.Completed -> DownloadUiStatus.Done
                    is DownloadState.Failed -> ErrorState(dl.error)
                }
                collector.emit(uiState)
            }
            1 -> {
                // Keeps only places whose type equals Place.Type.Peak(); an empty list yields an
                // empty list.
                collector.emit((value as List<Place>).filter { it.type == Place.Type.Peak() })
            }
            2 -> {
                val triple = value as Triple<List<Route>, RouteOption?, PeakOption?>
                val (routes, selectedRoute, selectedPeak) = triple
                // With a selected peak, only routes listed under any of its keys pass; with none,
                // all routes pass. Durations are read under the peak's key for the route, or under
                // the empty key when no peak is selected, and default to 0. A final other_route
                // option is always appended.
                collector.emit(routes
                    .filter { route ->
                        selectedPeak?.let { peakOption ->
                            peakOption.routeIdsByKey
                                .flatMap { it.value }
                                .contains(route.id)
                        } ?: true
                    }.map { route ->
                        val peakKey = selectedPeak?.let { peakOption ->
                            peakOption.keyFor(route.id)
                        } ?: ""
                        RouteOption(
                            id = route.id,
                            duration = route.durationsMin[peakKey] ?: 0,
                            name = route.name,
                            isWalkingRoute = route.hasPlaces,
                            isSelected = route.id == (selectedRoute?.id ?: ""),
                            maxDuration = route.durationsMax[peakKey] ?: 0
                        )
                    } + RouteOption(
                        id = "other_route",
                        duration = 0,
                        name = "",
                        isWalkingRoute = false,
                        isSelected = (selectedRoute?.id ?: "") == "other_route",
                        maxDuration = 0
                    ))
            }
            3 -> {
                val place = value as BusinessPlace
                // A non-empty custom link wins; otherwise a Google Maps search query is built from
                // URL-encoded coordinates, so 1.5,2.5 becomes 1.5%2C2.5.
                val mapsUrl = place.customGoogleMapUrl.ifEmpty {
                    "https://www.google.com/maps/search/?api=1&query=" +
                            URLEncoder.encode("${place.geoPoint.latitude},${place.geoPoint.longitude}", "utf-8")
                }
                collector.emit(BusinessAnnotationDetail(
                    place.title,
                    place.description,
                    place.imageUrl,
                    mapsUrl,
                    place.wa
                ))
            }
            4 -> {
                val (adventure, places) = value as Pair<Adventure?, List<Place>>
                // Prefers the place matching the adventure's peakId; with no adventure or no
                // match, falls back to the peak with the smallest id. If neither exists, nothing
                // is emitted.
                val start = adventure?.let { a -> places.firstOrNull { it.id == a.peakId } }
                    ?: places.sortedBy { it.id }.firstOrNull { it.type == Place.Type.Peak() }
                if (start != null) collector.emit(start)
            }
            // Only true is forwarded; false is dropped.
            5 -> if (value as Boolean) collector.emit(value)
            // Each value is itself a flow, drained fully downstream before the next upstream value
            // is handled.
            6 -> collectWith(value as Flow<*>)
            else -> if (value != null) collector.emit(value)
        }
    }
}
