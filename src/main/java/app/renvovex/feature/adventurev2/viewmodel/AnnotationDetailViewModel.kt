package app.renvovex.feature.adventurev2.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import args.SavedStateArg
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class AnnotationDetailViewModel @Inject constructor(
    state: SavedStateHandle,
    private val authRepository: AuthRepository,
    private val checkpointRepository: CheckpointRepository
) : BaseViewModel() {
    /**
     * Both ids are read from the saved state on first access rather than at construction. NONE
     * means no locking, so the first read must come from a single thread.
     */
    private val checkpointId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 5))
    private val adventureId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 4))
    private val _checkpoint = MutableStateFlow<Any?>(null)
    val checkpoint = _checkpoint
    private val _updateState = k_2.s()
    val updateState = _updateState
    /**
     * Update and delete results have separate flows, so an update result never shows up as a
     * delete result.
     */
    private val _deleteState = k_2.s()
    val deleteState = _deleteState

    companion object
}
