package app.renvovex.subfeature.map.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.renvovex.core.data.repository.MappedFlow
import app.renvovex.core.data.repository.PlaceRepository
import app.ui2.BaseViewModel
import flowutil.pairLatest
import kotlinx.coroutines.flow.flowOf
import navargs.SavedStateReader
import savedstate.savedStateLazy
import stateflow.asState

class AnnotationDetailViewModel(
    state: SavedStateHandle,
    placeRepository: PlaceRepository,
    checkpointRepository: CheckpointRepository,
    authRepository: AuthRepository
) : BaseViewModel() {

    private val adventureId by state.savedStateLazy<String>("adventureId")
    private val placeId by state.savedStateLazy<String>("placeId")
    private val checkpointIds by lazy(LazyThreadSafetyMode.NONE, SavedStateReader(state, "checkpointIds", 11))

    /**
     * The place and the checkpoints are paired into one detail state.
     */
    val detailState = run {
        // The destination id is read once here, when the ViewModel is constructed.
        val destinationId = state.savedStateLazy<String>("destinationId")
        val place = placeRepository.fetchPlace(destinationId.value).asState()
        val userId = authRepository.getCurrentUserId()
        // Checkpoints are queried only when both the user id and the adventure id are non-blank.
        // Otherwise a single empty list is emitted instead, and no repository query runs.
        val checkpoints = if (!(userId ?: "").isBlank() && !adventureId.isBlank()) {
            checkpointRepository.checkpointsFlow(
                authRepository.getCurrentUserId().orEmpty(),
                adventureId
            ).asState()
        } else {
            flowOf(emptyList<Nothing>())
        }
        stateInScope(MappedFlow(12, pairLatest(place, checkpoints), this))
    }
}
