package errors

import androidx.fragment.app.Fragment
import app.dialog.bindings.EmptyAction
import app.ui3.CommonUi

/**
 * The error dialog for error on this fragment: CommonUi.showErrorFor with an empty id, result
 * code 0 and, unless given, a dismiss action that does nothing.
 */
fun Fragment.showErrorFor(error: Throwable, id: String = "", resultCode: Int = 0, onDismiss: () -> Any? = EmptyAction.secondInstance) =
    CommonUi.showErrorFor(this, error, id, resultCode, { onDismiss() }, 0)
