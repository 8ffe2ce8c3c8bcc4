package welbetra

import android.view.View
import app.renvovex.feature.homev2.velvelor.ready.WelbeTraDialog
import common.updateUiState
import events.sendEvent
import app.viewmodel.ViewModelScopes

class ReadyDialogClickListener(
    val dialog: WelbeTraDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 deletes the adventure. Every other value counts as a start and navigates.
        when (action) {
            0 -> {
                val viewModel = dialog.viewModel
                // The coroutine runs under the key "delete adventure".
                viewModel.launchKeyed("delete adventure") {
                    // Started is set inside runCatching, so a failing state update skips the
                    // delete and reports as a failure.
                    val result = runCatching {
                        viewModel.mutableUiState.updateUiState(ReadyUiState.Started)
                        viewModel.repository.deleteAdventure(viewModel.arg.adventureId)
                    }
                    if (result.isSuccess) {
                        viewModel.mutableUiState.updateUiState(ReadyUiState.Finished)
                        viewModel.mutableError.sendEvent(ReadyEvent.Success)
                    }
                    result.exceptionOrNull()?.let { error ->
                        viewModel.mutableUiState.updateUiState(ReadyUiErrorState(error))
                        viewModel.mutableError.sendEvent(ReadyFailure(error))
                    }
                }
            }
            else -> {
                val viewModel = dialog.viewModel
                // Logs "start_adventure" with the four arg ids and the dialog, before navigation
                // is requested.
                ViewModelScopes.logEvent(
                    kotlin.jvm.internal.k_2.d(
                        Pair("adventureId", viewModel.arg.adventureId),
                        Pair("destinationId", viewModel.arg.destinationId),
                        Pair("peakId", viewModel.arg.peakId),
                        Pair("startRouteId", viewModel.arg.startRouteId)
                    ),
                    dialog,
                    "start_adventure"
                )
                // Navigate goes through the same event channel as the delete results.
                viewModel.mutableError.sendEvent(ReadyEvent.Navigate)
            }
        }
    }
}
