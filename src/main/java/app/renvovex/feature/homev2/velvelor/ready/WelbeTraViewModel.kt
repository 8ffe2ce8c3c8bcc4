package app.renvovex.feature.homev2.velvelor.ready

import lansarix.DeleteAdventureUseCase
import androidx.lifecycle.SavedStateHandle
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class WelbeTraViewModel @Inject constructor(
    state : SavedStateHandle,
    private val repository : DeleteAdventureUseCase
) : BaseViewModel() {

    /**
     * Delegated with "by", so callers see a plain WelbeTraArg. If "arg" is missing from
     * saved state, it falls back to all-empty defaults.
     */
    val arg : WelbeTraArg by lazy(LazyThreadSafetyMode.NONE) {
        state.get<WelbeTraArg>("arg") ?: WelbeTraArg()
    }

    private val _uiState = MutableStateFlow<WelbeTraUiState>(WelbeTraUiState.Idle)
    val uiState = _uiState

    private val _error = MutableStateFlow<ReadyError?>(null)
    val error = _error
}
