package app.renvovex.feature.auth.errordialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.authdialog.AuthErrorDialogArgs
import kotlin.jvm.internal.AppUtils
import androidx.viewbinding.ViewBinding as ScreenBinding

/**
 * Error dialog whose retry and cancel behaviour depend on which auth operation failed, taken from
 * the navigation arguments.
 */
class AuthErrorDialog : ErrorDialogV2<AuthErrorOperation>() {

    private val args: AuthErrorDialogArgs by navArgs()

    override fun getErrorType(): ErrorDialogV2.Type = args.type

    override fun getPayload(): AuthErrorOperation = args.operation

    override fun setupViews() {
        // LoadStartupArg posts "retry_error", which MainFragment listens for to reload; SignIn
        // only closes the dialog.
        when (args.operation) {
            AuthErrorOperation.LoadStartupArg -> {
                val setup: (ScreenBinding) -> Unit = { setFragmentResult("retry_error", Bundle()) }
                setup(dialogBinding!!)
            }
            AuthErrorOperation.SignIn -> {
                val setup: (ScreenBinding) -> Unit = { close() }
                setup(dialogBinding!!)
            }
        }
    }

    /**
     * Cancelling a failed startup load calls AppUtils.exit instead of returning to a screen.
     */
    override fun onCancel(dialog: DialogInterface) {
        when (args.operation) {
            AuthErrorOperation.LoadStartupArg -> AppUtils.exit(this)
            AuthErrorOperation.SignIn -> close()
        }
    }
}
