package app.renvovex.feature.onboardingv2.viewmodel

import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.Route
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.PlaceRepository
import app.renvovex.core.data.repository.PurchaseHistoryRepository
import app.renvovex.core.data.repository.RouteRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import uistate.Idle
import uistate.UiState

@HiltViewModel
class ReviewViewModel @Inject constructor(
    @JvmField val destinationRepository: DestinationRepository,
    @JvmField val placeRepository: PlaceRepository,
    @JvmField val routeRepository: RouteRepository,
    @JvmField val adventureRepository: AdventureRepository,
    @JvmField val playBillingRepository: PurchaseHistoryRepository,
) : BaseViewModel() {

    // The picked destination, peak place, route and date, each written by its step.
    @JvmField
    val placeState = MutableStateFlow<Destination?>(null)
    /**
     * Each public flow here is the private MutableStateFlow itself, so callers can also assign to
     * it.
     */
    val placeStateFlow = placeState

    @JvmField
    val routeState = MutableStateFlow<Place?>(null)

    @JvmField
    val adventureState = MutableStateFlow<Route?>(null)
    val adventureStateFlow = adventureState

    /**
     * Starts at today's date from the device clock in the default time zone, taken when the view
     * model is created. The type allows null, but the start value is never null.
     */
    @JvmField
    val dateState = MutableStateFlow<LocalDate?>(LocalDate.now())
    val dateStateFlow = dateState

    // The state of creating the adventure (launchWithState).
    private val eventFlow = MutableStateFlow<UiState<*>>(Idle)
    val eventFlowShared = eventFlow
    val submitState get() = eventFlow

    // The same states under the names the step handlers and the create button use.
    val destination get() = placeState
    val place get() = routeState
    @JvmField
    val peakState = routeState
    /** The destination the peak and route loads follow. */
    @JvmField
    val dataSource = placeState
}
