package app.renvovex.feature.adventurev2.viewmodel

import analytics.Analytics
import android.location.Location
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.map.checkpoint.MapCollectorAdapter as ViewModelFlowMapper
import app.map.checkpoint.CheckpointSaveAction as AutoCheckInAction
import app.map.checkpoint.SendMapEventCoroutine
import app.map.checkpoint.currentData
import app.map.checkpoint.loadedData
import app.map.checkpoint.startAdventureJob
import app.map.checkpoint.stateHolder
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Destination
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
import app.renvovex.core.data.repository.ResultFlow as SessionStore
import app.renvovex.config.RemoteConfig
import app.map.model.RouteTrack
import args.SavedStateArg
import app.ui2.BaseViewModel
import app.ui2.RestartPolicy
import androidx.datastore.preferences.core.Preferences.Key as TokenCache
import combine.FlowCombinations
import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point
import dagger.hilt.android.lifecycle.HiltViewModel
import flowops.Flows
import flow.FlowUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged as G_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.flow.PlaceCoroutine
import app.flow.StateAssigner
import app.flow2.AdventureStartException as CatchHandler
import app.flow2.ErrorResult as AuthCatchHandler
import resultflow.ResultFlows
import marker.MapMarker

@HiltViewModel
class MapViewModel @Inject constructor(
    state: SavedStateHandle,
    destinationRepository: DestinationRepository,
    val authRepository: AuthRepository,
    val placeRepository: PlaceRepository,
    val routeRepository: RouteRepository,
    val adventureRepository: AdventureRepository,
    @JvmField
    val checkpointRepository: CheckpointRepository,
    configRepository: ConfigRepository,
    /** The app's preferences store; the map style and the confirmed descent place live in it. */
    val dispatchers: DataStore<Preferences>,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * Navigation arguments are resolved lazily from the saved state without locking.
     */
    private val destinationIdArg: Lazy<Any?>
    private val adventureIdArg: Lazy<Any?>
    private val checkpointIdArg: Lazy<Any?>
    private val locationArg: Lazy<Any?>
    /** Id of the peak chosen when the adventure was planned; blank when there is none. */
    val placeId: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { checkpointIdArg.value as String? ?: "" }
    /** Id of the route the adventure starts on; blank when there is none. */
    val routeId: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { locationArg.value as String? ?: "" }
    val mapStyleKey: TokenCache<String>
    val confirmDescentModeKey: TokenCache<String>
    val mapStyle: StateFlow<*>
    private val _isRefreshing: MutableStateFlow<Boolean>
    val isRefreshing: MutableStateFlow<Boolean>
    val session: SessionStore
    /** The id of the signed-in user, from the session. */
    val userIds: Flow<String>
    val destination: StateFlow<*>
    val adventure: StateFlow<*>
    val places: StateFlow<*>
    val adventurePlaces: Flow<*>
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

    // Events of the start and check-in jobs (one-shot, null when consumed).
    val noLocationEvent: MutableStateFlow<Unit?> = FlowUtils.eventFlowOf(null)
    val adventureStartedEvent: MutableStateFlow<Unit?> = FlowUtils.eventFlowOf(null)
    val adventureStartFailedEvent: MutableStateFlow<Unit?> = FlowUtils.eventFlowOf(null)
    /** Places reached by an automatic check-in, for the check-in screen. */
    @JvmField
    val placeEvents: MutableStateFlow<Any?> = FlowUtils.eventFlowOf(null)

    /** The latest location fix the location detection delivered; null until there is one. */
    val currentLocation: MutableStateFlow<Location?> = MutableStateFlow(null)

    init {
        destinationIdArg = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 1))
        adventureIdArg = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 0))
        checkpointIdArg = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 2))
        locationArg = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 3))
        mapStyleKey = stringPreferencesKey("map_style")
        confirmDescentModeKey = stringPreferencesKey("confirm_descent_mode")
        // The streets style URL is the value mapStyle holds before the data flow emits.
        mapStyle = BaseViewModel.stateFlowWithDefault(
            this,
            Flows.distinct(ViewModelFlowMapper(dispatchers.data, this, 2)),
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
        // The session holds the signed-in user's (uid, sign-in time); a signed-out user gives no uid.
        userIds = session.mapNotNull { (it as Pair<*, *>).first as String? }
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
        val routesState = routeRepository.observeRoutes(destinationId())
        places = placeRepository.observePlaces(destinationId())
        // Combines the current places with values mapped from adventure.
        adventurePlaces = Flows.distinct(
            Flows.combineWith(loadedData(places), FlowMapper(loadedData(adventure), 13), PlaceCoroutine(5))
        )
        // Checked-in checkpoints are derived from session, so they follow the observed user.
        checkedInCheckpoints = BaseViewModel.derivedStateFlowOf(
            this,
            Flows.switchMapWith({ uid: Any? -> checkpointRepository.checkpointsFlow(uid as String, adventureId()) }, userIds)
        )
        routes = BaseViewModel.stateFlowWithDefault(
            this,
            ViewModelFlowMapper(loadedData(routesState), this, 3),
            emptyList<RouteTrack>(),
            RestartPolicy.Never,
            4
        )
        // Visible routes start from the same empty list that routes uses as its default.
        _visibleRoutes = MutableStateFlow(emptyList<RouteTrack>())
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
            Flows.combineWith(Flows.distinct(selectedPlace.filterNotNull()), loadedData(checkedInCheckpoints), PlaceCoroutine(4)),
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
        _checkInState = stateHolder()
        checkInState = _checkInState
        // configState must exist before the launch below, which assigns config values into it.
        configState = stateHolder()
        val config = configRepository.observeConfig()
        BaseViewModel.launchKeyed(this, Flows.onEachWith({ value: Any? -> StateAssigner(value as app.flow2.MapState, configState) }, config), "load config")
        // Nested inputs: destination and adventure, then places, then the selected place, then
        // session.
        val readyInputs = FlowCombinations.pairWith(
            FlowCombinations.quadWith(
                FlowCombinations.tripleWith(
                    FlowCombinations.pairWith(loadedData(destination), loadedData(adventure)),
                    loadedData(places)
                ),
                Flows.distinct(selectedPlace.filterNotNull())
            ),
            userIds
        )
        // Runs the readiness check under the "check_adventure_ready" key whenever any of those
        // five inputs changes.
        collectKeyed(readyInputs.G_2(), "check_adventure_ready", AdventureReadyAction(this))
        // Auto check-in reads session, the selected place, adventure and places. Unlike the
        // readiness inputs, destination is not included.
        val checkInInputs = FlowCombinations.quadWith(
            FlowCombinations.tripleWith(
                FlowCombinations.pairWith(userIds, Flows.distinct(selectedPlace.filterNotNull())),
                loadedData(adventure)
            ),
            loadedData(places)
        )
        collectKeyed(ViewModelFlowMapper(checkInInputs, this, 0), "auto_check_in_place", AutoCheckInAction(this, null))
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

    // ---- Members the map screen and the adventure jobs read -------------------------------

    val adventureId: String get() = adventureId()
    val destinationId: String get() = destinationId()
    /** Key of the stored map style (the "state" the style preference writes). */
    @JvmField
    val stateKey: TokenCache<String> = mapStyleKey
    /** Key the map style chosen on the style sheet is stored under (MapLoadJob). */
    @JvmField
    val pendingKey: TokenCache<String> = mapStyleKey
    /** Key of the place whose descent the user confirmed last. */
    val preferenceKey: TokenCache<String> get() = confirmDescentModeKey
    val logger: Analytics get() = analytics
    val mapSettings: TokenCache<String> get() = mapStyleKey

    val mapStyleUriFlow1: StateFlow<String> get() = mapStyle as StateFlow<String>
    /** The routes drawn on the style: a new list loads the style again. */
    @Suppress("UNCHECKED_CAST")
    val mapStyleUriFlow2: StateFlow<List<RouteTrack>> get() = routes as StateFlow<List<RouteTrack>>

    /** True once the map's style (with the routes) has loaded. */
    val triggerState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Stores [style] as the map style; mapStyle follows the stored value. */
    fun updateMapStyle(style: String) {
        viewModelScope.launch {
            dispatchers.edit(SendMapEventCoroutine(this@MapViewModel, style, null) as suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit)
        }
    }

    /** The adventure once it has been started (running or finished); null while it is planned. */
    val adventureState: StateFlow<Adventure?> = loadedData(adventure)
        .map { (it as Adventure).takeIf { adventure -> adventure.status != "planned" } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Where the camera is to be centred: the destination's centre first, the user on request. */
    private val cameraRequests: MutableStateFlow<Point?> = MutableStateFlow(null)
    val restoredMapCenter: Flow<Point> = merge(
        loadedData(destination).map { value ->
            val region = value as Destination
            Point.fromLngLat(
                (region.regionNorthEast.longitude + region.regionSouthWest.longitude) / 2,
                (region.regionNorthEast.latitude + region.regionSouthWest.latitude) / 2,
            )
        },
        cameraRequests.filterNotNull(),
    )

    /** Centres the camera on the destination again. */
    fun showDestination() {
        val region = currentData(destination) as Destination? ?: return
        cameraRequests.value = Point.fromLngLat(
            (region.regionNorthEast.longitude + region.regionSouthWest.longitude) / 2,
            (region.regionNorthEast.latitude + region.regionSouthWest.latitude) / 2,
        )
    }

    /** True once the location detection has a fix, so the user's position can be shown. */
    val isMapNeedEnabledAgain: Flow<Boolean> = currentLocation.map { it != null }.G_2()
    /** True while there is no fix of the user's position. */
    val isCurrentAtRandomLocation: Flow<Boolean> = currentLocation.map { it == null }.G_2()
    val currentLatLng: Flow<Point?> = currentLocation.map { it?.let { l -> Point.fromLngLat(l.longitude, l.latitude) } }
    val mapActivityState: StateFlow<Adventure?> get() = adventureState

    /** Asks the location detection for a fresh fix. */
    val locationRequestEvent: MutableStateFlow<Unit?> = FlowUtils.eventFlowOf(null)
    /** Set when the map view must be hidden (true) or shown again (false). */
    val mapNeedEnableAgain: MutableStateFlow<Boolean?> = FlowUtils.eventFlowOf(null)
    val mapCheckedDestination: MutableStateFlow<Unit?> = FlowUtils.eventFlowOf(null)
    val mapStyleEvent: MutableStateFlow<Unit?> = FlowUtils.eventFlowOf(null)
    /** Shows the pre-adventure survey. */
    val surveyEvent: MutableStateFlow<Unit?> = FlowUtils.eventFlowOf(null)
    val messageEvent: MutableStateFlow<String?> = FlowUtils.eventFlowOf(null)

    /** The Remote Config values once they are loaded (the "load config" job stores them). */
    val remoteConfigState: StateFlow<Any?> get() = configState

    /** True once the adventure has started while the pre-adventure survey is switched on. */
    val openDialogWhenInLocationEvent: StateFlow<Boolean> =
        combine(adventureStartedEvent, configState) { started, config ->
            started != null && ((config as? ErrorState2)?.data as? RemoteConfig)?.isPreAdventureSurveyActive == true
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The markers drawn on the map, with the ids of their annotations once drawn. */
    val markers: MutableStateFlow<List<MapMarker>> = MutableStateFlow(emptyList())
    /** The places and the checkpoints of the adventure the markers are built from. */
    val symbolLayerIconFeatureListFlow: Flow<Pair<List<Place>, List<Checkpoint>>> =
        combine(loadedData(places), loadedData(checkedInCheckpoints)) { places, checkpoints ->
            Pair(places as List<Place>, checkpoints as List<Checkpoint>)
        }
    /** The marker whose detail is open, or null. */
    val selectedAnnotation: MutableStateFlow<MapMarker?> = MutableStateFlow(null)

    /** Pictures taken during the adventure, newest last. */
    val pictures: MutableStateFlow<List<Uri>> = MutableStateFlow(emptyList())

    /** Starts the adventure at the current location (see startAdventureJob). */
    fun startAdventure() {
        val location = currentLocation.value
        if (location == null) {
            logger.log(null, "no location when starting adventure")
            FlowUtils.trigger(noLocationEvent)
        } else {
            _selectedPlace.value = location
        }
    }

    /** A new fix: kept as the current location; while the adventure runs it drives check-in. */
    fun updateLocation(location: Location) {
        currentLocation.value = location
        if (adventureState.value?.status == "running") {
            _selectedPlace.value = location
        }
    }

    /** Centres the camera on the user, or asks for a new fix when there is none. */
    fun requestCurrentLocation() {
        val location = currentLocation.value
        if (location == null) {
            FlowUtils.trigger(locationRequestEvent)
        } else {
            cameraRequests.value = Point.fromLngLat(location.longitude, location.latitude)
        }
    }

    /** Re-emits the markers so they are drawn again. */
    fun refreshMarkers() {
        markers.value = markers.value.toList()
    }

    /** Records the annotation drawn for the marker of [id]. */
    fun updateMarkerState(id: MapMarker, annotationId: Long) {
        markers.value = markers.value.map { if (it === id) it.copy(id = annotationId) else it }
    }

    fun addPictures(uris: List<Uri>) {
        pictures.value = pictures.value + uris
    }

    fun addMarker(uri: Uri) = addPictures(listOf(uri))

    /** The name pictures of this adventure are filed under: the destination's name. */
    fun mapName(): String = (currentData(destination) as Destination?)?.name ?: ""

    /**
     * Finishes the running adventure at the current location (CheckpointSync mode 1), then
     * reports the result in [finishState].
     */
    val finishState: MutableStateFlow<Any?> = stateHolder()

    fun finishAdventure() {
        val location = currentLocation.value
        val inputs = FlowCombinations.pairWith(
            FlowCombinations.pairWith(userIds, currentLocation.filterNotNull()),
            FlowCombinations.pairWith(loadedData(adventure), loadedData(checkedInCheckpoints))
        )
        launchFlow(
            app.map.checkpoint.intoState(
                kotlinx.coroutines.flow.flow {
                    if (location == null) throw app.flow2.AdventureStartException("no location when finishing adventure", null)
                    emit(ViewModelFlowMapper(inputs, this@MapViewModel, 1).first())
                },
                finishState,
                0L
            ),
            "finish_adventure"
        )
    }

    /** Moves the last checkpoint to [place] (the user stays near a place and the checkpoint follows). */
    suspend fun updateCheckpointPlace(checkpoint: Checkpoint, place: Place) {
        val userId = authRepository.getUserId() ?: return
        checkpointRepository.addCheckpoint(
            userId,
            checkpoint.copy(placeId = place.id, name = place.name, elevation = place.elevation, location = GeoPoint(place.location.latitude, place.location.longitude))
        )
    }
}

/** Runs the start job for each readiness input (the "check_adventure_ready" collector). */
private fun AdventureReadyAction(model: MapViewModel): Function2<Any?, Any?, Any?> =
    AdventureReadyAction { value -> model.startAdventureJob(value as Pair<Pair<Pair<Destination, Adventure>, Pair<List<Place>, Location>>, String>) }

/** A collector body for BaseViewModel.collectKeyed, which takes it as a suspend function. */
@Suppress("UNCHECKED_CAST")
private fun AdventureReadyAction(body: suspend (Any?) -> Unit): Function2<Any?, Any?, Any?> =
    body as Function2<Any?, Any?, Any?>
