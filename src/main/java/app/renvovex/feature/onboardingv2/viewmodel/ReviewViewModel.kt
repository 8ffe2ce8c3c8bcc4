package app.renvovex.feature.onboardingv2.viewmodel

import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.PlaceRepository
import app.renvovex.core.data.repository.PurchaseHistoryRepository
import app.renvovex.core.data.repository.RouteRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class ReviewViewModel @Inject constructor(
    private val destinationRepository: DestinationRepository,
    private val placeRepository: PlaceRepository,
    private val routeRepository: RouteRepository,
    private val adventureRepository: AdventureRepository,
    private val playBillingRepository: PurchaseHistoryRepository,
) : BaseViewModel() {

    private val _placeState = MutableStateFlow<PlaceResource?>(null)
    /**
     * Each public flow here is the private MutableStateFlow itself, so callers can also assign to
     * it.
     */
    val placeStateFlow = _placeState

    private val _routeState = MutableStateFlow<RouteResourceDetail?>(null)

    private val _adventureState = MutableStateFlow<ComposeResource?>(null)
    val adventureStateFlow = _adventureState

    /**
     * Starts at today's date from the device clock in the default time zone, taken when the view
     * model is created. The type allows null, but the start value is never null.
     */
    private val _dateState = MutableStateFlow<LocalDate?>(LocalDate.now())
    val dateStateFlow = _dateState

    private val eventFlow = k_2.s()
    val eventFlowShared = eventFlow
}
