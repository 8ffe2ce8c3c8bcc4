/*
 * Backs deleting one checkpoint. The ids of the checkpoint and its adventure come lazily from the
 * saved state. execute runs the delete block through launchWithState, mirroring its progress into
 * the state passed in.
 */
package app.renvovex.feature.adventurev2.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.map.checkpoint.launchWithState
import app.map.checkpoint.stateHolder
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import args.SavedStateArg
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class DeleteCheckpointViewModel @Inject constructor(
    state: SavedStateHandle,
    /** The signed-in user (DeleteCheckpointAction reads it under this name). */
    @JvmField val session: AuthRepository,
    @JvmField val checkpointRepository: CheckpointRepository
) : BaseViewModel() {
    /**
     * The id is read on first access, not at construction. LazyThreadSafetyMode.NONE adds no
     * locking, so the first access must not race across threads.
     */
    @JvmField
    val checkpointId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 6))
    @JvmField
    val adventureId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 7))
    private val _deleteState = stateHolder()
    val deleteState = _deleteState
    /**
     * This is an alias of _deleteState and deleteState: one holder under three names, so a write
     * through any of them is seen by all.
     */
    @JvmField
    val uiState: MutableStateFlow<Any?> = _deleteState

    /** Runs [block] (the delete), mirroring its progress into [state]. */
    fun execute(state: MutableStateFlow<Any?>, showLoading: Boolean, block: suspend () -> Any?) =
        launchWithState(this, state, showLoading, block)
}
