package app.renvovex.subfeature.map.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.map.checkpoint.loadedData
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.ui2.BaseViewModel
import app.renvovex.util.toCheckpointInfo
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class CheckpointDetailViewModel(
    state: SavedStateHandle,
    authRepository: AuthRepository,
    checkpointRepository: CheckpointRepository
) : BaseViewModel() {

    private val checkpointId by lazy(LazyThreadSafetyMode.NONE) { state.get<String>("checkpoint_id") ?: state.get<String>("checkpointId") ?: "" }

    /** The checkpoint as a load state (loading, the checkpoint, or the failure). */
    val checkpointState = run {
        // The adventure id is read at construction.
        val adventureId = state.get<String>("adventureId") ?: ""
        // Unlike AnnotationDetailViewModel, nothing is checked here. A null user id becomes "" and
        // the query still runs.
        val userId = authRepository.getCurrentUserId()
        val checkpoints = checkpointRepository.checkpointsFlow(
            userId = userId.orEmpty(),
            adventureId = adventureId
        )
        // The detail row binds an app.map.model.CheckpointDetail (collectors/SwitchLambda 23 -> BindingLambda 23):
        // the checkpoint with its index and durations among all the adventure's checkpoints.
        BaseViewModel.stateFlowOf(this, loadedData(checkpoints).mapNotNull { list ->
            val all = (list as List<*>).filterIsInstance<Checkpoint>()
            val index = all.indexOfFirst { it.id == checkpointId }
            if (index < 0) return@mapNotNull null
            all[index].toCheckpointInfo(index, all)
        })
    }
}
