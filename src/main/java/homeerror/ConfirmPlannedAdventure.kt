/*
 * Deletes the planned adventure whose id is held in the view model's argument. The UI state moves
 * to Started, then either to Finished with a Success event, or to an error state with a failure
 * event that carries the thrown error.
 */
package homeerror

import app.renvovex.feature.homev2.velvelor.planned.PlannedAdventureViewModel
import flow.FlowUtils
import utils.CommonUtils

class ConfirmPlannedAdventure(
    val viewModel: PlannedAdventureViewModel
) {
    suspend operator fun invoke() {
        val result = runCatching {
            // Setting Started is inside runCatching too, so a throw there skips the deletion and
            // takes the error path.
            CommonUtils.updateUiState(viewModel.mutableUiState, PlannedUiState.Started)
            viewModel.repository.deleteAdventure(viewModel.arg.value.adventureId)
        }
        // Exactly one of the two branches runs, because a Result is either a success or a failure.
        if (result.isSuccess) {
            CommonUtils.updateUiState(viewModel.mutableUiState, PlannedUiState.Finished)
            FlowUtils.sendEvent(viewModel.mutableError, PlannedEvent.Success)
        }
        result.exceptionOrNull()?.let { error ->
            CommonUtils.updateUiState(viewModel.mutableUiState, PlannedUiErrorState(error))
            FlowUtils.sendEvent(viewModel.mutableError, PlannedAdventureFailure(error))
        }
    }
}
