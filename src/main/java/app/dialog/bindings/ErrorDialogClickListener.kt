/*
 * Ends an error dialog in one of four ways when a button is clicked, chosen by the action code
 * that ErrorDialogButtonBinder passes in. Code 0 uses ScopeWrapper.dismissSafely, code 1 sends
 * back a result before dismissing, and code 2 only dismisses.
 */
package app.dialog.bindings

import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.viewmodel.ViewModelScopes
import scope.ScopeWrapper

class ErrorDialogClickListener(private val dialog: ErrorDialogV2<*>, private val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                ScopeWrapper.dismissSafely(dialog)
            }

            1 -> {
                dialog.sendBackResult()
                dialog.dismissDialog()
            }

            2 -> {
                dialog.dismissDialog()
            }

            else -> {
                // Every other code posts the dialog's payload, which may be null, under
                // "operation" with the "retry_error" key, then dismisses.
                val operation: Parcelable? = dialog.getPayload()
                ViewModelScopes.sendFragmentResult(
                    bundleOf("operation" to operation),
                    dialog,
                    "retry_error",
                )
                dialog.dismissDialog()
            }
        }
    }
}
