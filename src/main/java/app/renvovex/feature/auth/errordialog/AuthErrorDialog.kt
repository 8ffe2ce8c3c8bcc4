/*
 * Shows an auth error dialog whose error type and failed operation both come from navigation
 * arguments, and returns that operation as the dialog's payload. setupViews binds the buttons with
 * ErrorDialogButtonBinder, giving it a different mode for each operation. onCancel then decides
 * whether cancelling finishes the whole activity or closes only the dialog.
 */
package app.renvovex.feature.auth.errordialog

import android.content.DialogInterface
import androidx.navigation.fragment.navArgs
import app.dialog.bindings.ErrorDialogButtonBinder
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.authdialog.AuthErrorDialogArgs
import databinding.ErrorDialogBinding

class AuthErrorDialog : ErrorDialogV2<AuthErrorOperation>() {

    private val args: AuthErrorDialogArgs by navArgs()

    override fun getErrorType(): ErrorDialogV2.Type = args.type

    override fun getPayload(): AuthErrorOperation = args.operation

    override fun setupViews() {
        when (args.operation) {
            AuthErrorOperation.LoadStartupArg -> {
                // The startup-load and sign-in failures pass different mode values to the same
                // binder, so their buttons are wired differently.
                val setup: (ErrorDialogBinding) -> Unit = ErrorDialogButtonBinder(this, 3)
                setup(binding)
            }
            AuthErrorOperation.SignIn -> {
                val setup: (ErrorDialogBinding) -> Unit = ErrorDialogButtonBinder(this, 0)
                setup(binding)
            }
        }
    }

    /**
     * Cancelling a failed startup load closes the app instead of returning to a screen.
     */
    override fun onCancel(dialog: DialogInterface) {
        when (args.operation) {
            AuthErrorOperation.LoadStartupArg -> requireActivity().finish()
            // A cancelled sign-in error closes only the dialog and leaves the activity running.
            AuthErrorOperation.SignIn -> dismiss()
        }
    }
}
