package app.renvovex.feature.userprofile.errordialog

import android.os.Parcelable

import app.renvovex.subfeature.dialog.ErrorDialogV2

import app.dialog.bindings.ErrorDialogButtonBinder

import errordialogargs.ErrorDialogState

import app.fragment.args.ArgumentsLambda

import navargs.ArgumentsLazy

class UserProfileErrorDialog :
    ErrorDialogV2<UserProfileErrorOperation>() {

    /**
     * Arguments are parsed lazily, on the first read of value.
     */
    val viewModel = ArgumentsLazy(ErrorDialogState::class, ArgumentsLambda(4, this))

    override fun setupViews() {
        val state = viewModel.value as ErrorDialogState
        // SaveUserProfile is the only constant, so every state binds the button handler.
        when (state.kind) {
            UserProfileErrorOperation.SaveUserProfile -> {
                val buttonBinder = ErrorDialogButtonBinder(this, 2)
                buttonBinder.invoke(binding!!)
            }
        }
    }

    /**
     * The enum itself is the payload, since it implements Parcelable.
     */
    override fun getPayload(): Parcelable = (viewModel.value as ErrorDialogState).kind
    override fun getErrorType(): ErrorDialogV2.Type = (viewModel.value as ErrorDialogState).errorType
}
