package app.renvovex.feature.homev2.velvelor.invaliddevice

import androidx.lifecycle.SavedStateHandle
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import invaliddialog.InvalidDeviceState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import lansarix.DeleteAdventureUseCase
import util.eventFlow

@HiltViewModel
class InvalidDeviceViewModel @Inject constructor(
    savedState:SavedStateHandle,
    private val repository:DeleteAdventureUseCase,
) : BaseViewModel(){

    /**
     * Lazy without locking, so read it from one thread only. A missing "arg" entry yields an
     * all-empty argument instead of failing.
     */
    val argument: InvalidDeviceArg by lazy(LazyThreadSafetyMode.NONE) {
        savedState.get<InvalidDeviceArg>("arg") ?: InvalidDeviceArg()
    }

    /**
     * Starts IDLE so the button is enabled as soon as the dialog shows.
     */
    private val _state: MutableStateFlow<InvalidDeviceState> = MutableStateFlow(InvalidDeviceState.IDLE)
    val state: StateFlow<InvalidDeviceState> = _state
    /**
     * Null means no pending event. The dialog dismisses on any non-null value.
     */
    private val _event: MutableStateFlow<Any?> = eventFlow(null)
    val event: StateFlow<Any?> = _event
}
