package app.renvovex.feature.adventurev2.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import args.SavedStateArg
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.k_2

@HiltViewModel
class DeleteCheckpointViewModel @Inject constructor(
    state: SavedStateHandle,
    private val authRepository: AuthRepository,
    private val checkpointRepository: CheckpointRepository
) : BaseViewModel() {
    /**
     * These ids are resolved lazily with no locking, so a missing argument only surfaces when an
     * id is first read.
     */
    private val checkpointId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 6))
    private val adventureId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 7))
    private val _deleteState = k_2.s()
    val deleteState = _deleteState
}
