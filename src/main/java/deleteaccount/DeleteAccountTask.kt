package deleteaccount

import app.renvovex.feature.homev2.deleteaccountdialog.DeleteAccountViewModel

/** The delete-account button's work, run in the view model's scope (see performInitialCoroutine). */
class DeleteAccountTask(private val viewModel: DeleteAccountViewModel) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.performInitialCoroutine()
}
