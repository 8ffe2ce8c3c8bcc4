package app.renvovex.subfeature.map.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.BusinessPlaceRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.MappedFlow
import app.renvovex.core.data.repository.PlaceRepository
import app.renvovex.core.data.repository.RouteRepository
import app.ui2.BaseViewModel
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import flowops.combineOf
import flowops.transformLatestOf
import flows.WrappedFlow
import flowutil.pairLatest
import flowutil.withFlag
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.flow.MutableStateFlow
import app.map.model.MapAnnotation
import mapping.ResultFlow
import mapstate.DestinationDetailTransform
import mapstate.DestinationPlacesTransform
import navargs.SavedStateReader
import savedstate.savedStateFlag
import savedstate.savedStateLazy
import stateflow.asState
import transforms.CombineTransform
import uistate.InitialAction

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
    private val destinationId by state.savedStateLazy<String>("destinationId")
    private val adventureId by state.savedStateLazy<String>("adventureId")

    val scaleBarGravity by lazy(LazyThreadSafetyMode.NONE, SavedStateReader(state, "scaleBarGravity", 10))

    private val showLoadingDialog by state.savedStateFlag("showLoadingDialog")

    /**
     * loading is the same mutable instance as loadingState, not a read-only view. Writes through
     * either one reach mapEventState.
     */
    val loadingState = MutableStateFlow(false)
    val loading = loadingState

    val destinationState = stateInScope(
        MappedFlow(15, destinationRepository.fetchDestinationFlow(destinationId).asState(), InitialAction(null, null))
    )

    /**
     * With a blank adventureId no adventure query runs, and this state is seeded with null.
     */
    private val adventureState = if (adventureId.isBlank()) {
        k_2.s().also { k_2.u(it, null) }
    } else {
        val userId = authRepository.getCurrentUserId()
        // A null user id is queried as "".
        stateInScope(WrappedFlow(adventureRepository.adventureDocument(userId ?: "", adventureId).asState()))
    }

    /**
     * Order matters: this reads destinationState, and combinedState reads adventureState and this
     * property. A value used before its declaration would still be null during construction.
     */
    val destinationDetailState = shareInScope(
        transformLatestOf(DestinationDetailTransform(this, null), k_2.k(destinationState))
    )

    val combinedState = stateInScope(
        ResultFlow(pairLatest(k_2.k(adventureState), k_2.k(destinationDetailState)), 4)
    )

    private val routeState = stateInScope(
        MappedFlow(14, k_2.k(scopedFlow(routeRepository.getDestinationFlow(destinationId))), this)
    )

    /**
     * With a blank adventureId no checkpoint query runs, and the flow is seeded with an empty
     * list.
     */
    val checkpointFlow = if (adventureId.isBlank()) {
        k_2.s().also { k_2.u(it, emptyList<Nothing>()) }
    } else {
        val userId = authRepository.getCurrentUserId()
        stateInScope(
            WrappedFlow(
                checkpointRepository.checkpointsFlow(
                    userId = userId.orEmpty(),
                    adventureId = adventureId
                ).asState()
            )
        )
    }

    private val placesState = shareInScope(
        transformLatestOf(DestinationPlacesTransform(this, null), k_2.k(destinationState))
    )

    /**
     * Detail and checkpoints are combined first, then places, and the result is paired with the
     * loading flag.
     */
    val mapEventState = stateInScope(
        withFlag(
            combineOf(
                combineOf(k_2.l(destinationDetailState), k_2.l(checkpointFlow), CombineTransform(10, null)),
                k_2.l(placesState),
                CombineTransform(11, null)
            ),
            loading
        )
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

    /**
     * routeState is declared above, so it is set before this pair is built.
     */
    val mapState = stateInScope(pairLatest(mapStyle, k_2.k(routeState)))
}
