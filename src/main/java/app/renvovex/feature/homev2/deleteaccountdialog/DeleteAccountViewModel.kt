package app.renvovex.feature.homev2.deleteaccountdialog

import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import deleteaccount.DeleteAccountNavigation
import deleteaccount.DeleteAccountState
import deleteaccount.DeleteAccountUseCase
import deleteaccount.performInitialCoroutine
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

    /** Deletes the account (once per call, after any deletion still running). */
    @Suppress("UNCHECKED_CAST")
    fun deleteAccount() {
        launchKeyed("delete account", (suspend { performInitialCoroutine() }) as Function1<Any?, Any?>)
    }
}
