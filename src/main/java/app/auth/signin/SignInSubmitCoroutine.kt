package app.auth.signin

import android.content.Intent
import app.renvovex.feature.auth.errordialog.AuthErrorOperation
import app.renvovex.feature.auth.signin.SignInViewModel
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.subfeature.dialog.ErrorDialogV2
import errors.AppException
import events.sendEvent

/**
 * Every Throwable from handling the result is caught and turned into an event.
 */
suspend fun SignInViewModel.submitSignIn(resultIntent: Intent) = runCatching {
    dependencies.handleSignInResult(resultIntent = resultIntent)
}.onSuccess {
    mutableEvent.sendEvent(SignInCommands.SignInSuccess)
}.onFailure { e ->
    val error = ShowAuthError(
        operation = AuthErrorOperation.SignIn,
        type = if (e is AppException) ErrorDialogTypeMapper.toErrorType(e) else ErrorDialogV2.Type.Unknown
    )
    // Only an AppException maps to a specific dialog type; anything else becomes Unknown.
    mutableEvent.sendEvent(error)
}
