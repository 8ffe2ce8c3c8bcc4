/*
 * Shows DONE on the view model's UI state, suspends for one second, then sets the given final
 * state.
 */
package userprofile

import app.renvovex.feature.userprofile.main.MainViewModel
import kotlinx.coroutines.delay
import utils.CommonUtils.Companion.updateUiState

internal suspend fun delayedStateUpdate(viewModel: MainViewModel, finalState: ProfileState) {
    updateUiState(viewModel.mutableUiState, SimpleProfileState.DONE)
    delay(1000L)
    updateUiState(viewModel.mutableUiState, finalState)
}
