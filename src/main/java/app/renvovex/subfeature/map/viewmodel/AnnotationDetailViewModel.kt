package app.renvovex.subfeature.map.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.map.checkpoint.loadedData
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.renvovex.core.data.repository.PlaceRepository
import app.ui2.BaseViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

class AnnotationDetailViewModel(
    state: SavedStateHandle,
    placeRepository: PlaceRepository,
    checkpointRepository: CheckpointRepository,
    authRepository: AuthRepository
) : BaseViewModel() {

    private val adventureId by lazy(LazyThreadSafetyMode.NONE) { state.get<String>("adventureId") ?: "" }
    private val placeId by lazy(LazyThreadSafetyMode.NONE) { state.get<String>("placeId") ?: "" }
    private val checkpointIds by lazy(LazyThreadSafetyMode.NONE) {
        state.get<Array<String>>("checkpointIds")?.toList() ?: state.get<ArrayList<String>>("checkpointIds") ?: emptyList<String>()
    }

    /**
     * The place and its checkpoints are paired into one detail state (a load state of
     * Pair<Place?, List<Checkpoint>>).
     */
    val detailState = run {
        // The destination id is read once here, when the ViewModel is constructed.
        val destinationId = state.get<String>("destinationId") ?: ""
        val places = loadedData(placeRepository.fetchPlace(destinationId))
        val userId = authRepository.getCurrentUserId()
        // Checkpoints are queried only when both the user id and the adventure id are non-blank.
        // Otherwise a single empty list is emitted instead, and no repository query runs.
        val checkpoints = if (!(userId ?: "").isBlank() && !adventureId.isBlank()) {
            loadedData(checkpointRepository.checkpointsFlow(authRepository.getCurrentUserId().orEmpty(), adventureId))
        } else {
            flowOf(emptyList<Checkpoint>())
        }
        BaseViewModel.stateFlowOf(this, combine(places, checkpoints) { placeList, checkpointList ->
            val place = (placeList as List<*>).filterIsInstance<Place>().firstOrNull { it.id == placeId }
            val shown = (checkpointList as List<*>).filterIsInstance<Checkpoint>()
                .filter { checkpointIds.isEmpty() || it.id in checkpointIds }
            Pair(place, shown)
        })
    }
}
