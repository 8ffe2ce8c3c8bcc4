package app.renvovex.feature.homev2.deleteaccountdialog

import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import deleteaccount.DeleteAccountState
import deleteaccount.DeleteAccountUseCase
import flow.FlowUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class DeleteAccountViewModel
@Inject
constructor(
    private val repository: DeleteAccountUseCase
) :
    BaseViewModel() {

    // Starts Idle, so the dialog's button is enabled on its first collection.
    private val mutableState = MutableStateFlow<DeleteAccountState>(DeleteAccountState.Idle)
    val state = mutableState

    // Null means no error; the dialog treats any non-null value as a failure.
    private val mutableError = FlowUtils.createStateFlow<Any?>(null)
    val error = mutableError

}
