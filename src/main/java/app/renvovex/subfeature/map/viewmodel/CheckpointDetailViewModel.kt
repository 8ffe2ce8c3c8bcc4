package app.renvovex.subfeature.map.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.renvovex.core.data.repository.MappedFlow
import app.ui2.BaseViewModel
import savedstate.savedStateLazy
import stateflow.asState

class CheckpointDetailViewModel(
    state: SavedStateHandle,
    authRepository: AuthRepository,
    checkpointRepository: CheckpointRepository
) : BaseViewModel() {

    private val checkpointId by state.savedStateLazy<String>("checkpointId")

    val checkpointState = run {
        // The adventure id is read at construction.
        val adventureId = state.savedStateLazy<String>("adventureId")
        // Unlike AnnotationDetailViewModel, nothing is checked here. A null user id becomes "" and
        // the query still runs.
        val userId = authRepository.getCurrentUserId()
        val checkpoints = checkpointRepository.checkpointsFlow(
            userId = userId.orEmpty(),
            adventureId = adventureId.value
        ).asState()
        stateInScope(MappedFlow(13, checkpoints, this))
    }
}
