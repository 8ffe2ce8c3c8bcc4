package app.renvovex.feature.onboardingv2.viewmodel

import app.destination.PeakOption
import app.destination.RouteOption
import app.onboarding.eventStateFlow
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.repository.PlaceRepository
import app.renvovex.core.data.repository.RouteRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class SelectRouteViewModel @Inject constructor(
    val placeRepository: PlaceRepository,
    val routeRepository: RouteRepository,
) : BaseViewModel() {

    /**
     * Null until a route is set. Like the place state below, it is exposed as the writable flow
     * itself.
     */
    private val _routeState = MutableStateFlow<RouteOption?>(null)
    val routeStateFlow = _routeState

    private val _placeState = MutableStateFlow<PeakOption?>(null)
    val placeStateFlow = _placeState

    val routesEvents = eventStateFlow()
    val routesEventsFlow = routesEvents

    val placesEvents = eventStateFlow()
    val placesEventsFlow = placesEvents

    /**
     * Starts false, so nothing shows as loading before work begins.
     */
    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState

    var query: String = ""

    // The chosen peak and route, and the load states of their lists, under the names the screens
    // and the step loader use.
    val selectedPeak get() = _placeState
    val selectedRoute get() = _routeState
    val peaksState get() = _placeState
    val routesState get() = _routeState
    val peaksLoadState get() = placesEvents
    val routesLoadState get() = routesEvents
    val peakRepository: PlaceRepository get() = placeRepository

    /**
     * The peaks of a destination's places: one option per group of peak places (by group id, in
     * place order), each place id keyed to the routes reaching it; the chosen peak stays selected.
     */
    fun peakOptions(peaks: List<Place>, selected: PeakOption?): List<PeakOption> =
        peaks.groupBy { it.groupId }.map { (groupId, places) ->
            PeakOption(
                id = groupId,
                label = places.first().groupName.ifEmpty { places.first().name },
                count = places.size,
                routeIdsByKey = places.associate { it.id to it.routeIds },
                selected = groupId == selected?.id,
            )
        }
}
