package homeerror

import app.renvovex.feature.homev2.velvelor.planned.PlannedAdventureViewModel
import common.updateUiState
import events.sendEvent

class ConfirmPlannedAdventure(
    val viewModel: PlannedAdventureViewModel
) {
    suspend operator fun invoke() {
        // Started is set inside runCatching, so a failing state update also takes the error path.
        // The delete is never attempted in that case.
        val result = runCatching {
            viewModel.mutableUiState.updateUiState(PlannedUiState.Started)
            viewModel.repository.deleteAdventure(viewModel.arg.value.adventureId)
        }
        // Success and failure are exclusive. Each branch updates the UI state before sending its
        // event.
        if (result.isSuccess) {
            viewModel.mutableUiState.updateUiState(PlannedUiState.Finished)
            viewModel.mutableError.sendEvent(PlannedEvent.Success)
        }
        result.exceptionOrNull()?.let { error ->
            viewModel.mutableUiState.updateUiState(PlannedUiErrorState(error))
            viewModel.mutableError.sendEvent(PlannedAdventureFailure(error))
        }
    }
}
