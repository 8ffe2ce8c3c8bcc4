package app.renvovex.subfeature.map.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.LoadingState
import app.flow2.MapState
import app.map.checkpoint.loadedData
import app.map.model.RouteTrack
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.BusinessPlace
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.Route
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.BusinessPlaceRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.PlaceRepository
import app.renvovex.core.data.repository.RouteRepository
import app.renvovex.core.data.repository.TrackFileLoader
import app.ui2.BaseViewModel
import com.google.firebase.firestore.snapshots
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import app.map.model.MapAnnotation

/**
 * Map of one destination (and, with an adventure id, of that adventure): the destination's
 * bounds, its routes drawn on the chosen style, the markers of its places, business places and
 * the adventure's checkpoints, and the adventure's peak. Every state is a load state (MapState).
 */
class MapViewModel(
    state: SavedStateHandle,
    destinationRepository: DestinationRepository,
    adventureRepository: AdventureRepository,
    checkpointRepository: CheckpointRepository,
    authRepository: AuthRepository,
    val placeRepository: PlaceRepository,
    val businessPlaceRepository: BusinessPlaceRepository,
    val routeRepository: RouteRepository
) : BaseViewModel() {

    /**
     * Read lazily. Property initializers run top to bottom, so the first use below is when these
     * ids are actually read.
     */
    private val destinationId by lazy(LazyThreadSafetyMode.NONE) { state.get<String>("destinationId") ?: "" }
    private val adventureId by lazy(LazyThreadSafetyMode.NONE) { state.get<String>("adventureId") ?: "" }

    val scaleBarGravity by lazy(LazyThreadSafetyMode.NONE) { state.get<Int>("scaleBarGravity") ?: 80 }

    /** Whether a loading dialog is shown while the map loads ("showLoadingDialog" argument). */
    val showLoadingDialog: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE) { state.get<Boolean>("showLoadingDialog") ?: false }

    /** The scale bar's vertical gravity (from the "scaleBarGravity" argument). */
    val verticalGravity: StateFlow<Int> by lazy(LazyThreadSafetyMode.NONE) { MutableStateFlow(scaleBarGravity) }

    /**
     * loading is the same mutable instance as loadingState, not a read-only view. Writes through
     * either one reach mapEventState.
     */
    val loadingState = MutableStateFlow(false)
    val loading = loadingState

    /** Set while a tapped place's action is pending. */
    val actionPending = MutableStateFlow(false)

    val destinationState: StateFlow<Any?> = destinationRepository.fetchDestinationFlow(destinationId)

    /**
     * With a blank adventureId no adventure query runs, and this state is seeded with null.
     */
    val adventureState: StateFlow<Any?> = if (adventureId.isBlank()) {
        MutableStateFlow(ErrorState2(null))
    } else {
        val userId = authRepository.getCurrentUserId()
        // A null user id is queried as "".
        adventureRepository.observeAdventure(userId ?: "", adventureId)
    }

    /**
     * With a blank adventureId no checkpoint query runs, and the flow is seeded with an empty
     * list.
     */
    val checkpointFlow: StateFlow<Any?> = if (adventureId.isBlank()) {
        MutableStateFlow(ErrorState2(emptyList<Checkpoint>()))
    } else {
        val userId = authRepository.getCurrentUserId()
        @Suppress("UNCHECKED_CAST")
        checkpointRepository.checkpointsFlow(userId.orEmpty(), adventureId) as StateFlow<Any?>
    }

    @Suppress("UNCHECKED_CAST")
    private val placesState: StateFlow<Any?> = placeRepository.observePlaces(destinationId) as StateFlow<Any?>

    /** The destination's active business places. */
    private val businessPlaces: Flow<List<BusinessPlace>> =
        businessPlaceRepository.firestore.collection("Destination").document(destinationId)
            .collection("BusinessPlace").whereEqualTo("isActive", true)
            .snapshots().map { snapshot -> snapshot.toObjects(BusinessPlace::class.java) }

    /** The peak of the adventure (loaded with the places); ErrorState2(null) without one. */
    val combinedState: StateFlow<MapState> = asLoadState(
        combine(loadedData(adventureState), loadedData(placesState)) { adventure, places ->
            val peakId = (adventure as Adventure?)?.peakId
            @Suppress("UNCHECKED_CAST")
            (places as List<Place>).firstOrNull { it.id == peakId }
        }
    )

    /**
     * Places, checkpoints and business places for the markers, as one Triple; loading while the
     * loading flag is set.
     */
    val mapEventState: StateFlow<MapState> = asLoadState(
        combine(loadedData(placesState), loadedData(checkpointFlow), businessPlaces) { places, checkpoints, business ->
            Triple(places, checkpoints, business)
        }
    )

    /**
     * Default style. mapStyle is the same mutable instance.
     */
    val mapStyleUrl = MutableStateFlow("mapbox://styles/mapbox/streets-v11")
    val mapStyle = mapStyleUrl

    /**
     * Reassigned from outside, so lookups only see the latest list.
     */
    var pointAnnotations = listOf<MapAnnotation>()

    /**
     * Matches on annotationId equal to the PointAnnotation's id. Returns null when no entry
     * matches.
     */
    fun findMarkerByAnnotation(pointAnnotation: PointAnnotation): MapAnnotation? {
        return pointAnnotations.find { it.annotationId == pointAnnotation.id }
    }

    /** The destination's routes with their tracks (a route whose track fails to load is left out). */
    private val routeState: Flow<List<RouteTrack>> = loadedData(routeRepository.getDestinationFlow(destinationId)).map { routes ->
        @Suppress("UNCHECKED_CAST")
        (routes as List<Route>).filter { !(it.trackRef.isBlank() && it.defaultTrackRef.isBlank()) }.mapNotNull { route ->
            runCatching {
                @Suppress("UNCHECKED_CAST")
                val loader = TrackFileLoader(route, routeRepository, null) as suspend (CoroutineScope) -> String
                val geoJson = withContext(Dispatchers.IO) { loader(this) }
                RouteTrack(route.id, route.name, geoJson, !route.trackRef.isBlank())
            }.getOrNull()
        }
    }

    /**
     * routeState is declared above, so it is set before this pair is built.
     */
    val mapState: StateFlow<MapState> = asLoadState(combine(mapStyle, routeState) { style, routes -> Pair(style, routes) })

    // A flow's values as load states, loading first; the loading flag shows as loading too.
    private fun asLoadState(flow: Flow<Any?>): StateFlow<MapState> =
        combine(flow.map<Any?, MapState> { ErrorState2(it) }.onStart { emit(LoadingState) }, loading) { state, isLoading ->
            if (isLoading) LoadingState else state
        }.catch { emit(ErrorState(it)) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, LoadingState)
}
