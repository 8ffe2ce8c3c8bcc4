package deleteaccount

import app.renvovex.feature.homev2.deleteaccountdialog.DeleteAccountViewModel
import flow.sendEvent
import util.updateValue

/** Marks the state busy, deletes the account and reports the outcome as a navigation event. */
suspend fun DeleteAccountViewModel.performInitialCoroutine(): Unit = run {
    // Busy is set before the call, and this function never clears it on success or failure.
    mutableState.updateValue(DeleteAccountState.Busy)

    useCase.runAuthCall()
        .onSuccess {
            mutableError.sendEvent(DeleteAccountNavigation.Finished)
        }
        .onFailure {
            mutableError.sendEvent(DeleteAccountNavigation.Failed(it))
        }
}
