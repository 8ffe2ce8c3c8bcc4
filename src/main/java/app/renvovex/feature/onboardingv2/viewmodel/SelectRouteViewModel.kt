package app.renvovex.feature.onboardingv2.viewmodel

import app.renvovex.core.data.repository.PlaceRepository
import app.renvovex.core.data.repository.RouteRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class SelectRouteViewModel @Inject constructor(
    private val placeRepository: PlaceRepository,
    private val routeRepository: RouteRepository,
) : BaseViewModel() {

    /**
     * Null until a route is set. Like the place state below, it is exposed as the writable flow
     * itself.
     */
    private val _routeState = MutableStateFlow<RouteResourceDetail?>(null)
    val routeStateFlow = _routeState

    private val _placeState = MutableStateFlow<PlaceResource?>(null)
    val placeStateFlow = _placeState

    private val routesEvents = k_2.s()
    val routesEventsFlow = routesEvents

    private val placesEvents = k_2.s()
    val placesEventsFlow = placesEvents

    /**
     * Starts false, so nothing shows as loading before work begins.
     */
    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState

    var query: String = ""
}
