/*
 * Holds what an add-checkpoint action needs: the session, the checkpoint repository and one state
 * holder. runAction hands its block to launchWithState with this view model, which mirrors the
 * block's progress into the state passed in.
 */
package app.renvovex.feature.adventurev2.viewmodel

import app.map.checkpoint.launchWithState
import app.map.checkpoint.stateHolder
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class AddCheckpointViewModel @Inject constructor(
    /** The signed-in user (AddCheckpointAction reads it under this name). */
    @JvmField val session: AuthRepository,
    @JvmField val checkpointRepository: CheckpointRepository
) : BaseViewModel() {

    private val _addState = stateHolder()
    val addState = _addState
    @JvmField
    val addCheckpointState: MutableStateFlow<Any?> = _addState

    /** Runs [block] (adding the checkpoint), mirroring its progress into [state]. */
    fun runAction(state: MutableStateFlow<Any?>, showLoading: Boolean, block: suspend () -> Any?) =
        launchWithState(this, state, showLoading, block)
}
