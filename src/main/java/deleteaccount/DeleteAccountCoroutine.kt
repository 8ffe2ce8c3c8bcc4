package deleteaccount

import app.renvovex.feature.homev2.deleteaccountdialog.DeleteAccountViewModel
import flow.FlowUtils

/** Marks the state busy, deletes the account and reports the outcome as a navigation event. */
suspend fun DeleteAccountViewModel.performInitialCoroutine(): Unit = run {
    // Busy is set before the call, and this function never clears it on success or failure.
    mutableState.value = DeleteAccountState.Busy

    useCase.runAuthCall()
        .onSuccess {
            FlowUtils.sendEvent(mutableError, DeleteAccountNavigation.Finished)
        }
        .onFailure {
            FlowUtils.sendEvent(mutableError, DeleteAccountNavigation.Failed(it))
        }
}
