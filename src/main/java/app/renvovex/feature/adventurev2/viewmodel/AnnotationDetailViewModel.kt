package app.renvovex.feature.adventurev2.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.map.checkpoint.CheckpointException
import app.map.checkpoint.launchWithState
import app.map.checkpoint.loadedData
import app.map.checkpoint.stateHolder
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import args.SavedStateArg
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class AnnotationDetailViewModel @Inject constructor(
    state: SavedStateHandle,
    /** The signed-in user (the Java actions read it as session / accountProvider). */
    @JvmField val session: AuthRepository,
    @JvmField val checkpointRepository: CheckpointRepository
) : BaseViewModel() {
    /**
     * Both ids are read from the saved state on first access rather than at construction. NONE
     * means no locking, so the first read must come from a single thread.
     */
    @JvmField
    val checkpointId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 5))
    @JvmField
    val adventureId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 4))
    private val _checkpoint = MutableStateFlow<Any?>(null)
    val checkpoint = _checkpoint
    private val _updateState = stateHolder()
    val updateState = _updateState
    /**
     * Update and delete results have separate flows, so an update result never shows up as a
     * delete result.
     */
    private val _deleteState = stateHolder()
    val deleteState = _deleteState

    val accountProvider: AuthRepository get() = session

    // The adventure map's card (AdventureMapFragment): the selected marker's annotation id, the
    // card (SelectionState) shown for it, and the state of adding a checkpoint there.
    val selectedPlaceId: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { state.get<Any?>("annotation_id")?.toString() ?: "-1" }
    @JvmField
    val selectedAnnotation = MutableStateFlow<Any?>(null)
    val stateFlow: MutableStateFlow<Any?> get() = _updateState
    val annotationDetail: MutableStateFlow<Any?> get() = _updateState
    /** State of renaming (the update), as the screen observes it. */
    val uiState: MutableStateFlow<Any?> get() = _updateState
    val mutableUiState: MutableStateFlow<Any?> get() = _updateState

    /** The shown checkpoint as stored: it follows the adventure's checkpoints; null until found. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val annotation: StateFlow<Checkpoint?> = session.observeUser()
        .flatMapLatest { user ->
            val uid = ((user as? app.flow2.ErrorState2)?.data as? Pair<*, *>)?.first as String?
            if (uid == null) emptyFlow() else loadedData(checkpointRepository.checkpointsFlow(uid, adventureId.value as String))
        }
        .map { list -> (list as List<*>).filterIsInstance<Checkpoint>().firstOrNull { it.id == checkpointId.value } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Runs [block] (renaming), mirroring its progress into [state]. */
    fun launchAction(state: MutableStateFlow<Any?>, showLoading: Boolean, block: suspend () -> Any?) =
        launchWithState(this, state, showLoading, block)

    companion object {
        /** A checkpoint list with neither a peak nor a place reached twice cannot be changed. */
        @JvmField
        val missingPeakException = CheckpointException()
    }
}
