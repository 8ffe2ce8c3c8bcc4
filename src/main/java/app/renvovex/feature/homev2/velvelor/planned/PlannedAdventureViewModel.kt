/*
 * Holds the planned dialog's argument, read from saved state under "arg", plus a UI state flow
 * that starts at Idle and an event flow that starts at null. The dialog reads the argument and
 * collects the event flow.
 */
package app.renvovex.feature.homev2.velvelor.planned

import lansarix.DeleteAdventureUseCase
import androidx.lifecycle.SavedStateHandle
import app.ui2.BaseViewModel
import homeerror.PlannedEvent
import homeerror.PlannedUiState
import kotlinx.coroutines.flow.MutableStateFlow

class PlannedAdventureViewModel(
    state : SavedStateHandle,
    val repository : DeleteAdventureUseCase
) : BaseViewModel() {

    /**
     * This is a Lazy rather than a "by" delegate, so callers must read arg.value. If "arg" is
     * missing, the result is an argument with empty strings and 0 days left.
     */
    val arg = lazy(LazyThreadSafetyMode.NONE) {
        state.get<PlannedAdventureArg>("arg") ?: PlannedAdventureArg()
    }

    private val _uiState = MutableStateFlow<PlannedUiState>(PlannedUiState.Idle)
    val uiState = _uiState
    val mutableUiState: MutableStateFlow<PlannedUiState> get() = _uiState

    private val _error = MutableStateFlow<PlannedEvent?>(null)
    val error = _error
    val mutableError: MutableStateFlow<PlannedEvent?> get() = _error
}
