package app.renvovex.feature.homev2.velvelor.expired

import androidx.lifecycle.SavedStateHandle
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.adventure.dialog.DialogEventNoArg
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import lansarix.DeleteAdventureUseCase
import util.eventFlow

@HiltViewModel
class ExpiredAdventureViewModel @Inject constructor(
    savedState:SavedStateHandle,
    private val repository:DeleteAdventureUseCase,
) : BaseViewModel(){

    /**
     * Lazy without locking, so read it from one thread only. A missing "arg" entry yields an
     * all-empty argument instead of failing.
     */
    val argument: ExpiredAdventureArg by lazy(LazyThreadSafetyMode.NONE) {
        savedState.get<ExpiredAdventureArg>("arg") ?: ExpiredAdventureArg()
    }

    /**
     * Starts IDLE so the button is enabled as soon as the dialog shows.
     */
    private val _state: MutableStateFlow<DialogEventNoArg> = MutableStateFlow(DialogEventNoArg.IDLE)
    val state: StateFlow<DialogEventNoArg> = _state
    /**
     * Null means no pending event. The dialog dismisses on any non-null value.
     */
    private val _event: MutableStateFlow<Any?> = eventFlow(null)
    val event: StateFlow<Any?> = _event
}
