package app.renvovex.feature.adventure.review.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.renvovex.core.data.repository.SessionStore
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import flow.FlowUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import review.DeleteAdventureAction

@HiltViewModel
class MainViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val adventureRepository: AdventureRepository,
    val checkpointRepository: CheckpointRepository,
    private val tokenRepository: SessionStore,
    val state: SavedStateHandle,
) : BaseViewModel() {

    /**
     * The reviewed adventure's id from the arguments. A missing "adventureId" throws
     * IllegalArgumentException.
     * Fetched on first access only, then reused for this ViewModel's lifetime.
     */
    val lazyAuthToken = lazy {
        state.get<String>("adventureId") ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Starts false. MainFragment disables its button while this is true.
     */
    private val _busy = MutableStateFlow(false)
    val busy = _busy

    /**
     * MainFragment dismisses its sheet on every emission.
     */
    private val _events = FlowUtils.eventFlowOf<Unit?>(null)
    val events = _events

    // Deletes the adventure with its checkpoints; a successful deletion is sent as an event.
    fun deleteAdventure() {
        viewModelScope.launch {
            _busy.value = true
            runCatching { DeleteAdventureAction(this@MainViewModel).invoke() }
                .onSuccess { FlowUtils.trigger(_events) }
            _busy.value = false
        }
    }

}
