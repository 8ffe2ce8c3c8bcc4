/*
 * Navigation directions that open the home error dialog through one fixed action, packing the
 * failed operation and the dialog type into a Bundle under the keys operation and type.
 */
package homeerror

import android.os.Bundle
import android.os.Parcelable
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import java.io.Serializable
import androidx.navigation.NavDirections
import app.renvovex.R

data class HomeErrorDialogArgs(
    val operation: HomeErrorOperation,
    val type: ErrorDialogV2.Type
) : NavDirections {
    override val actionId: Int = R.id.action_homeErrorDialog

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The check looks at the declared class rather than the value, so every call takes the
        // same branch. If the operation's type is neither Parcelable nor Serializable, reading
        // arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
            bundle.putParcelable("operation", operation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
            bundle.putSerializable("operation", operation as Serializable)
        } else {
            throw UnsupportedOperationException("${HomeErrorOperation::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // The type argument is simply left out when it is neither Parcelable nor Serializable
        if (Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
            bundle.putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
            bundle.putSerializable("type", type as Serializable)
        }
        return bundle
    }

    /**
     * Prints as OnError with both fields, replacing the data class default that would show the
     * class name.
     */
    override fun toString(): String = "OnError(operation=$operation, type=$type)"
}
