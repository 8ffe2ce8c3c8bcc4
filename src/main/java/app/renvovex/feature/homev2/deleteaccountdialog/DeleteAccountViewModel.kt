package app.renvovex.feature.homev2.deleteaccountdialog

import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import deleteaccount.DeleteAccountNavigation
import deleteaccount.DeleteAccountState
import deleteaccount.DeleteAccountTask
import deleteaccount.DeleteAccountUseCase
import flow.FlowUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class DeleteAccountViewModel
@Inject
constructor(
    val useCase: DeleteAccountUseCase
) :
    BaseViewModel() {

    // Starts Idle, so the dialog's button is enabled on its first collection.
    val mutableState = MutableStateFlow<DeleteAccountState>(DeleteAccountState.Idle)
    val state = mutableState

    // Null means no result yet; the dialog reacts to Finished and Failed.
    val mutableError = FlowUtils.createStateFlow<DeleteAccountNavigation?>(null)
    val error = mutableError

    /** Runs [task] under [key], after any task still running under the same key. */
    @Suppress("UNCHECKED_CAST")
    fun launchTask(key: String, task: DeleteAccountTask) {
        launchKeyed(key, task as Function1<Any?, Any?>)
    }
}
