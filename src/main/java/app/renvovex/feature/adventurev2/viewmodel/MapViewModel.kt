package app.renvovex.feature.adventurev2.viewmodel

import Ja.r_2
import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.renvovex.core.data.repository.ConfigRepository
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.FlowCombiner
import app.renvovex.core.data.repository.FlowMapper
import app.renvovex.core.data.repository.PlaceRepository
import app.renvovex.core.data.repository.RouteRepository
import app.renvovex.core.data.repository.SessionStore
import args.SavedStateArg
import app.ui2.BaseViewModel
import app.ui2.RestartPolicy
import cache.TokenCache
import callbacks.ConfirmDescentCallback
import combine.FlowCombinations
import dagger.hilt.android.lifecycle.HiltViewModel
import collectors.CoroutineDispatchers
import flowops.Flows
import flow.FlowUtils
import javax.inject.Inject
import kb.G_2
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.flow.PlaceCoroutine
import app.flow.StateAssigner
import mapstate.UiEvent
import result.AuthCatchHandler
import result.CatchHandler
import resultflow.ResultFlows
import app.onboarding.StepFlow
import tasks.AdventureReadyAction
import tasks.AutoCheckInAction
import tasks.CallbackInvoker
import tasks.CurrentCheckpointTransform
import tasks.ViewModelFlowMapper

@HiltViewModel
class MapViewModel @Inject constructor(
    state: SavedStateHandle,
    destinationRepository: DestinationRepository,
    authRepository: AuthRepository,
    private val placeRepository: PlaceRepository,
    private val routeRepository: RouteRepository,
    private val adventureRepository: AdventureRepository,
    private val checkpointRepository: CheckpointRepository,
    configRepository: ConfigRepository,
    private val dispatchers: CoroutineDispatchers,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * Navigation arguments are resolved lazily from the saved state without locking.
     */
    private val destinationIdArg: Lazy<Any?>
    private val adventureIdArg: Lazy<Any?>
    private val checkpointIdArg: Lazy<Any?>
    private val locationArg: Lazy<Any?>
    val mapStyleKey: TokenCache<String>
    val confirmDescentModeKey: TokenCache<Boolean>
    val mapStyle: StateFlow<*>
    private val _isRefreshing: MutableStateFlow<Boolean>
    val isRefreshing: MutableStateFlow<Boolean>
    val session: SessionStore
    val destination: StateFlow<*>
    val adventure: StateFlow<*>
    val places: StateFlow<*>
    val adventurePlaces: StepFlow<*>
    val checkedInCheckpoints: StateFlow<*>
    val routes: StateFlow<*>
    private val _visibleRoutes: MutableStateFlow<Any?>
    val visibleRoutes: MutableStateFlow<Any?>
    private val _selectedPlace: MutableStateFlow<Any?>
    val selectedPlace: StateFlow<*>
    val isSelectedPlaceCheckedIn: StateFlow<*>
    private val _descentConfirmation: MutableStateFlow<*>
    val descentConfirmation: MutableStateFlow<*>
    private val _checkInEvent: MutableStateFlow<*>
    val checkInEvent: MutableStateFlow<*>
    private val _errorEvent: MutableStateFlow<*>
    val errorEvent: MutableStateFlow<*>
    private val _cameraEvent: MutableStateFlow<*>
    val cameraEvent: MutableStateFlow<*>
    private val _routeEvent: MutableStateFlow<*>
    val routeEvent: MutableStateFlow<*>
    private val _checkInState: MutableStateFlow<*>
    val checkInState: MutableStateFlow<*>
    private val configState: MutableStateFlow<*>

    init {
        destinationIdArg = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 1))
        adventureIdArg = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 0))
        checkpointIdArg = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 2))
        locationArg = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 3))
        mapStyleKey = TokenCache("map_style")
        confirmDescentModeKey = TokenCache("confirm_descent_mode")
        // The streets style URL is the value mapStyle holds before the data flow emits.
        mapStyle = BaseViewModel.stateFlowWithDefault(
            this,
            Flows.distinct(ViewModelFlowMapper(dispatchers.dataFlow(), this, 2)),
            "mapbox://styles/mapbox/streets-v11",
            RestartPolicy.Never,
            4
        )
        // This must be assigned before destination, adventure and selectedPlace are built, because
        // each passes isRefreshing in. If it were assigned later, they would receive an unset
        // field.
        _isRefreshing = MutableStateFlow(false)
        isRefreshing = _isRefreshing
        session = SessionStore(
            15,
            ResultFlows.asResult(authRepository.observeUser()),
            AuthCatchHandler(null, null)
        )
        // destinationId() is read here at construction, so the destination argument must already
        // be in the saved state. A missing or non-String value fails the cast.
        destination = BaseViewModel.stateFlowOf(
            this,
            FlowCombinations.restartOn(
                SessionStore(
                    15,
                    ResultFlows.asResult(destinationRepository.observeDestination(destinationId())),
                    CatchHandler(null, null)
                ),
                isRefreshing
            )
        )
        // The user id is read once. The adventure query keeps this value even if the signed-in
        // user changes later.
        val userId = authRepository.getUserId()
        adventure = BaseViewModel.stateFlowOf(
            this,
            FlowCombinations.restartOn(
                SessionStore(
                    15,
                    ResultFlows.asResult(adventureRepository.observeAdventure(userId ?: "", adventureId())),
                    CatchHandler(null, null)
                ),
                isRefreshing
            )
        )
        // Routes and places are both keyed by the same destination id that destination uses.
        val routesState = BaseViewModel.stateIn(this, routeRepository.observeRoutes(destinationId()))
        places = BaseViewModel.stateIn(this, placeRepository.observePlaces(destinationId()))
        // Combines the current places with values mapped from adventure.
        adventurePlaces = Flows.distinct(
            Flows.combineWith(k_2.k(places), FlowMapper(k_2.k(adventure), 13), PlaceCoroutine(5, null))
        )
        // Checked-in checkpoints are derived from session, so they follow the observed user.
        checkedInCheckpoints = BaseViewModel.derivedStateFlowOf(
            this,
            Flows.switchMapWith(CurrentCheckpointTransform(this, null), session)
        )
        routes = BaseViewModel.stateFlowWithDefault(
            this,
            ViewModelFlowMapper(k_2.k(routesState), this, 3),
            r_2.a,
            RestartPolicy.Never,
            4
        )
        // Visible routes start from the same r_2.a value that routes uses as its default.
        _visibleRoutes = MutableStateFlow(r_2.a)
        visibleRoutes = _visibleRoutes
        // The private flow holds the raw selection. The public selectedPlace is derived from it
        // together with isRefreshing and starts at null.
        _selectedPlace = MutableStateFlow(null)
        selectedPlace = BaseViewModel.stateFlowWithDefault(
            this,
            FlowCombinations.restartOn(_selectedPlace, isRefreshing),
            null,
            null,
            6
        )
        // Starts as false, so nothing counts as checked in until both the selection and the
        // checkpoints emit.
        isSelectedPlaceCheckedIn = BaseViewModel.stateFlowWithDefault(
            this,
            Flows.combineWith(Flows.distinct(selectedPlace), k_2.k(checkedInCheckpoints), PlaceCoroutine(4, null)),
            false,
            null,
            6
        )
        // Each event flow starts as null. They are separate, so consumers of one kind never see
        // another kind.
        _descentConfirmation = FlowUtils.eventFlowOf(null)
        descentConfirmation = _descentConfirmation
        _checkInEvent = FlowUtils.eventFlowOf(null)
        checkInEvent = _checkInEvent
        _errorEvent = FlowUtils.eventFlowOf(null)
        errorEvent = _errorEvent
        _cameraEvent = FlowUtils.eventFlowOf(null)
        cameraEvent = _cameraEvent
        _routeEvent = FlowUtils.eventFlowOf(null)
        routeEvent = _routeEvent
        _checkInState = k_2.s()
        checkInState = _checkInState
        // configState must exist before the launch below, which assigns config values into it.
        configState = k_2.s()
        val config = configRepository.observeConfig()
        BaseViewModel.launchKeyed(this, Flows.onEachWith(StateAssigner(configState, null), config), "load config")
        // Nested inputs: destination and adventure, then places, then the selected place, then
        // session.
        val readyInputs = FlowCombinations.pairWith(
            FlowCombinations.quadWith(
                FlowCombinations.tripleWith(
                    FlowCombinations.pairWith(k_2.k(destination), k_2.k(adventure)),
                    k_2.k(places)
                ),
                Flows.distinct(selectedPlace)
            ),
            session
        )
        // Runs the readiness check under the "check_adventure_ready" key whenever any of those
        // five inputs changes.
        collectKeyed(G_2(readyInputs), "check_adventure_ready", AdventureReadyAction(this, null))
        // Auto check-in reads session, the selected place, adventure and places. Unlike the
        // readiness inputs, destination is not included.
        val checkInInputs = FlowCombinations.quadWith(
            FlowCombinations.tripleWith(
                FlowCombinations.pairWith(session, Flows.distinct(selectedPlace)),
                k_2.k(adventure)
            ),
            k_2.k(places)
        )
        collectKeyed(ViewModelFlowMapper(checkInInputs, this, 0), "auto_check_in_place", AutoCheckInAction(this, null))
    }

    companion object {
        // Skips the prompt when the same checkpoint and place are already awaiting confirmation.
        @JvmStatic
        fun confirmDescentMode(model: MapViewModel, checkpoint: Checkpoint, place: Place) {
            // This assumes descentConfirmation holds a UiEvent whose content is either null or a
            // Checkpoint/Place pair. Any other shape throws a ClassCastException.
            val pending = (model.descentConfirmation.value as UiEvent<*>).content as Pair<*, *>?
            if (pending == null || checkpoint.id != (pending.first as Checkpoint).id
                || place.id != (pending.second as Place).id
            ) {
                // Only the place id is passed to the combiner. The checkpoint reaches the callback
                // directly.
                val id = place.id
                val callback = ConfirmDescentCallback(model, checkpoint, place, 1)
                val data = model.dispatchers.dataFlow()
                val combined = FlowCombiner(data, model, id, 1)
                // Every prompt uses the same "on_confirm_descent_mode" key.
                model.collectKeyed(G_2(combined), "on_confirm_descent_mode", CallbackInvoker(callback, null))
            }
        }
    }

    /**
     * Fails if the adventure argument is missing or is not a String.
     */
    fun adventureId(): String {
        return adventureIdArg.value as String
    }

    fun destinationId(): String {
        return destinationIdArg.value as String
    }
}
