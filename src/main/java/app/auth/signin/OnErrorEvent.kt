/*
 * Navigation directions that carry an auth error operation and a dialog type to the destination
 * R.id.on_error, which also serves as the actionId. Each read of arguments builds a fresh Bundle
 * and stores each value under "operation" or "type", as Parcelable or Serializable depending on
 * what its class implements.
 */
package app.auth.signin

import android.os.Bundle
import android.os.Parcelable
import app.renvovex.feature.auth.R
import app.renvovex.feature.auth.errordialog.AuthErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import androidx.navigation.NavDirections
import java.io.Serializable

data class OnErrorEvent(
    val operation: AuthErrorOperation,
    val type: ErrorDialogV2.Type
) : NavDirections {

    val layoutId: Int = R.id.on_error

    override val actionId: Int get() = layoutId

    override val arguments: Bundle get() {
        return Bundle().apply {
            when {
                // Parcelable is checked first, so a class that implements both is stored as
                // Parcelable; if the operation class is neither, reading arguments throws.
                Parcelable::class.java.isAssignableFrom(AuthErrorOperation::class.java) -> {
                    putParcelable("operation", operation as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(AuthErrorOperation::class.java) -> {
                    putSerializable("operation", operation as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(
                        "${AuthErrorOperation::class.java.name} must implement " +
                        "Parcelable or Serializable or must be an Enum.")
                }
            }
            when {
                // Unlike operation, a type that is neither Parcelable nor Serializable is left out
                // of the bundle without an error.
                Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java) -> {
                    putParcelable("type", type as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java) -> {
                    putSerializable("type", type as Serializable)
                }
            }
        }
    }

    override fun toString(): String = "OnError(operation=$operation, type=$type)"
}
