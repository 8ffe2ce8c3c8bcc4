/*
 * Saves the profile currently held in the view model's UI state. The UI state moves from
 * ProfileSavingState to either ProfileSavedState or SaveErrorState. On success it emits SKIP, and
 * on failure it emits ShowErrorDialogEvent. SaveProfileCoroutine wraps the same call as a suspend
 * () -> Unit, so it can be passed where a plain suspend block is expected.
 */
package userprofile

import app.renvovex.feature.userprofile.errordialog.UserProfileErrorOperation
import app.renvovex.feature.userprofile.main.MainViewModel
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.subfeature.dialog.ErrorDialogV2
import flow.FlowUtils.sendEvent
import app.flow2.AdventureStartException
import utils.CommonUtils.Companion.updateUiState
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun saveProfileCoroutine(viewModel: MainViewModel) {
    // Only loaded or save-error states carry a profile, so a retry from SaveErrorState works. Any
    // other state makes the save a silent no-op.
    val currentProfile = when (val state = viewModel.uiState.value) {
        is ProfileLoadedState -> state.profile
        is SaveErrorState -> state.profile
        else -> return
    }

    val result = runCatching {
        // The Saving state is set inside runCatching, so it is always shown before the repository
        // call starts.
        updateUiState(viewModel.mutableUiState, ProfileSavingState(currentProfile))
        viewModel.dependencies.saveUserProfile(currentProfile)
    }

    // runCatching also catches CancellationException. onFailure rethrows it so that cancellation
    // propagates instead of producing an error state and dialog.
    result.fold(
        onSuccess = {
            viewModel.profileState = currentProfile
            updateUiState(viewModel.mutableUiState, ProfileSavedState(currentProfile))

            sendEvent(viewModel.mutableEvents, ProfileActionEvent.SKIP)
        },
        onFailure = { throwable ->
            if (throwable is CancellationException) throw throwable
            updateUiState(
                viewModel.mutableUiState,
                SaveErrorState(
                    currentProfile,
                    MainError(throwable, RetryAction.GoBack)
                )
            )

            val dialogType = if (throwable is AdventureStartException) {
                // Only AdventureStartException gets a specific dialog type. Every other throwable
                // falls back to Unknown.
                ErrorDialogTypeMapper.map(throwable)
            } else {
                ErrorDialogV2.Type.Unknown
            }

            sendEvent(
                viewModel.mutableEvents,
                ShowErrorDialogEvent(UserProfileErrorOperation.SaveUserProfile, dialogType)
            )
        }
    )
}

/** The save as the suspend block FragmentClickListener hands to MainViewModel.launch. */
internal class SaveProfileCoroutine(private val viewModel: MainViewModel) : suspend () -> Unit {
    override suspend fun invoke() = saveProfileCoroutine(viewModel)
}
