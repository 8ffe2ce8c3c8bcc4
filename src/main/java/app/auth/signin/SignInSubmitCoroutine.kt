package app.auth.signin

import android.content.Intent
import app.renvovex.feature.auth.errordialog.AuthErrorOperation
import app.renvovex.feature.auth.signin.SignInViewModel
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.flow2.AdventureStartException
import flow.FlowUtils
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every Throwable from handling the result, except cancellation, is caught and turned into an event.
 */
suspend fun SignInViewModel.submitSignIn(resultIntent: Intent?) = runCatching {
    signInUseCase.handleSignInResult(resultIntent)
}.onSuccess {
    FlowUtils.sendEvent(mutableEvent, SignInCommands.SignInSuccess)
}.onFailure { e ->
    if (e is CancellationException) throw e
    val error = ShowAuthError(
        operation = AuthErrorOperation.SignIn,
        type = if (e is AdventureStartException) ErrorDialogTypeMapper.toErrorType(e) else ErrorDialogV2.Type.Unknown
    )
    // Only an AdventureStartException maps to a specific dialog type; anything else becomes Unknown.
    FlowUtils.sendEvent(mutableEvent, error)
}
