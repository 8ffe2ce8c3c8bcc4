package app.renvovex.feature.homev2.velvelor.planned

import lansarix.DeleteAdventureUseCase
import androidx.lifecycle.SavedStateHandle
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class PlannedAdventureViewModel @Inject constructor(
    state : SavedStateHandle,
    private val repository : DeleteAdventureUseCase
) : BaseViewModel() {

    /**
     * Loaded once, on first access. If "arg" is missing, defaults are used: empty strings and zero
     * days. NONE skips locking, so this assumes single-thread access.
     */
    val arg = lazy(LazyThreadSafetyMode.NONE) {
        state.get<PlannedAdventureArg>("arg") ?: PlannedAdventureArg()
    }

    private val _uiState = MutableStateFlow<PlannedAdventureUiState>(PlannedAdventureUiState.Idle)
    val uiState = _uiState

    private val _error = MutableStateFlow<PlannedError?>(null)
    val error = _error
}
