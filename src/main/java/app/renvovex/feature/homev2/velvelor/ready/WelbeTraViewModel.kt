package app.renvovex.feature.homev2.velvelor.ready

import lansarix.DeleteAdventureUseCase
import androidx.lifecycle.SavedStateHandle
import app.ui2.BaseViewModel
import welbetra.ReadyEvent
import welbetra.ReadyUiState
import kotlinx.coroutines.flow.MutableStateFlow

class WelbeTraViewModel(
    state : SavedStateHandle,
    val repository : DeleteAdventureUseCase
) : BaseViewModel() {

    /**
     * Delegated with "by", so callers see a plain WelbeTraArg. If "arg" is missing from
     * saved state, it falls back to all-empty defaults.
     */
    val arg : WelbeTraArg by lazy(LazyThreadSafetyMode.NONE) {
        state.get<WelbeTraArg>("arg") ?: WelbeTraArg()
    }

    private val _uiState = MutableStateFlow<ReadyUiState>(ReadyUiState.Idle)
    val uiState = _uiState
    val mutableUiState: MutableStateFlow<ReadyUiState> get() = _uiState

    private val _error = MutableStateFlow<ReadyEvent?>(null)
    val error = _error
    val mutableError: MutableStateFlow<ReadyEvent?> get() = _error
}
