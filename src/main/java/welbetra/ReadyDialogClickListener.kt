/*
 * Handles a click for the dialog it holds, with the behaviour chosen by action. Action 0 deletes
 * the adventure in the view model's scope and reports the outcome through UI state and events. Any
 * other value logs a start_adventure event and sends Navigate.
 */
package welbetra

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.renvovex.feature.homev2.velvelor.ready.WelbeTraDialog
import app.viewmodel.ViewModelScopes
import flow.FlowUtils
import utils.CommonUtils

class ReadyDialogClickListener(
    val dialog: WelbeTraDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val viewModel = dialog.viewModel
                // Because it is launched in viewModelScope, the deletion is not tied to the click
                // and is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    val result = runCatching {
                        // Started is set inside runCatching, so a throw here skips the deletion
                        // and reaches the error branch below.
                        CommonUtils.updateUiState(viewModel.mutableUiState, ReadyUiState.Started)
                        viewModel.repository.deleteAdventure(viewModel.arg.adventureId)
                    }
                    if (result.isSuccess) {
                        CommonUtils.updateUiState(viewModel.mutableUiState, ReadyUiState.Finished)
                        FlowUtils.sendEvent(viewModel.mutableError, ReadyEvent.Success)
                    }
                    result.exceptionOrNull()?.let { error ->
                        CommonUtils.updateUiState(viewModel.mutableUiState, ReadyUiErrorState(error))
                        FlowUtils.sendEvent(viewModel.mutableError, ReadyFailure(error))
                    }
                }
            }
            else -> {
                val viewModel = dialog.viewModel
                // The logged bundle carries the adventure, destination, peak and start route ids
                // taken from the view model's argument, and it is logged before Navigate is sent.
                ViewModelScopes.logEvent(
                    androidx.core.os.bundleOf(
                        Pair("adventureId", viewModel.arg.adventureId),
                        Pair("destinationId", viewModel.arg.destinationId),
                        Pair("peakId", viewModel.arg.peakId),
                        Pair("startRouteId", viewModel.arg.startRouteId)
                    ),
                    dialog,
                    "start_adventure"
                )
                FlowUtils.sendEvent(viewModel.mutableError, ReadyEvent.Navigate)
            }
        }
    }
}
