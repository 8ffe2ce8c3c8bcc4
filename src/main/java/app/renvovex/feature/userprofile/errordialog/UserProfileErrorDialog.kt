/*
 * Shows a user-profile error dialog whose navigation arguments are read lazily into an
 * ErrorDialogState. setupViews, getPayload and getErrorType all read that same state object. The
 * fragment's arguments must therefore be present before any of these methods is called.
 */
package app.renvovex.feature.userprofile.errordialog

import androidx.navigation.NavArgsLazy

import app.renvovex.subfeature.dialog.ErrorDialogV2

import app.dialog.bindings.ErrorDialogButtonBinder

import errordialogargs.ErrorDialogState

import app.fragment.args.ArgumentsLambda


class UserProfileErrorDialog :
    ErrorDialogV2<UserProfileErrorOperation>() {

    /**
     * NavArgsLazy builds the state from the bundle on the first read of value and reuses that
     * result afterwards.
     */
    val viewModel = NavArgsLazy(ErrorDialogState::class, ArgumentsLambda(4, this) as () -> android.os.Bundle)

    override fun setupViews() {
        val state = viewModel.value as ErrorDialogState
        when (state.kind) {
            UserProfileErrorOperation.SaveUserProfile -> {
                val buttonBinder = ErrorDialogButtonBinder(this, 2)
                // The base class's binding must already be set when setupViews runs, or the
                // assertion throws.
                buttonBinder.invoke(binding!!)
            }
        }
    }

    override fun getPayload(): UserProfileErrorOperation = (viewModel.value as ErrorDialogState).kind
    override fun getErrorType(): ErrorDialogV2.Type = (viewModel.value as ErrorDialogState).errorType
}
