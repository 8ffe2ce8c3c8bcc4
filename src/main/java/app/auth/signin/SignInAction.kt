package app.auth.signin

import app.renvovex.feature.auth.errordialog.AuthErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2

/** One-shot events of the sign-in screen, handled by SignInEventHandler (kind 0). */
sealed class SignInAction

object SignInCommands {
    /** Signed in: log the login and open home. */
    object SignInSuccess : SignInAction()

    /** Open the Google account picker. */
    object StartSignIn : SignInAction()

    @JvmField
    val SIGN_IN: SignInAction = StartSignIn
}

/** Signing in failed: show the auth error dialog for operation with this type. */
data class ShowAuthError(
    val operation: AuthErrorOperation,
    val type: ErrorDialogV2.Type,
) : SignInAction()

/** The sign-in button is enabled only while IDLE. */
enum class SignInState {
    IDLE,
    LOADING,
}
