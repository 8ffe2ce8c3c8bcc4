/*
 * Holds the expired-adventure dialog's argument and two flows. The dialog uses the state to enable
 * its button and the event to close itself or show an error. delete() runs its work in
 * viewModelScope, so that work is cancelled when the view model is cleared.
 */
package app.renvovex.feature.homev2.velvelor.expired

import androidx.lifecycle.SavedStateHandle
import app.ui2.BaseViewModel
import canceldialog.AdventureDeletedEvent
import canceldialog.DialogEventNoArg
import canceldialog.OnErrorInvalidDevice
import canceldialog.ShowErrorDialogEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.adventure.dialog.load
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import lansarix.DeleteAdventureUseCase
import flow.FlowUtils

class ExpiredAdventureViewModel(
    savedState:SavedStateHandle,
    val repository:DeleteAdventureUseCase,
) : BaseViewModel(){

    val argument: ExpiredAdventureArg by lazy(LazyThreadSafetyMode.NONE) {
        // With no "arg" entry, the argument falls back to empty strings. NONE skips locking, so
        // read it from one thread only.
        savedState.get<ExpiredAdventureArg>("arg") ?: ExpiredAdventureArg()
    }

    private val _state: MutableStateFlow<DialogEventNoArg> = MutableStateFlow(DialogEventNoArg.IDLE)
    /**
     * mutableState and state both expose _state, so a value set through the mutable view reaches
     * the dialog's collector.
     */
    val mutableState: MutableStateFlow<DialogEventNoArg> get() = _state
    val state: StateFlow<DialogEventNoArg> = _state
    /**
     * Starts at null, which the dialog skips until an outcome is set.
     */
    private val _event: MutableStateFlow<Any?> = FlowUtils.eventFlowOf(null)
    val mutableEvent: MutableStateFlow<Any?> get() = _event
    val event: StateFlow<Any?> = _event

    /** Deletes the expired adventure: the state shows the progress, the event the outcome. */
    fun delete() {
        viewModelScope.launch { load() }
    }
}
