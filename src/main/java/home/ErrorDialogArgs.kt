/*
 * Navigation directions to the errorDialogV2 destination, which pack the operation and the dialog
 * type into a Bundle under the keys "operation" and "type". Each value is stored as Parcelable if
 * its class implements Parcelable, and otherwise as Serializable.
 */
package home

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import java.io.Serializable

data class ErrorDialogArgs(
    val operation: HomeErrorOperation,
    val type: ErrorDialogV2.Type
) : NavDirections {

    @IdRes
    override val actionId: Int = R.id.errorDialogV2

    /**
     * A new Bundle is built each time the property is read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The checks test the declared class, not the runtime object, so every instance takes
            // the same branch; an enum without Parcelable passes as Serializable.
            if (Parcelable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
                result.putParcelable("operation", this.operation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
                result.putSerializable("operation", this.operation as Serializable)
            } else {
                throw UnsupportedOperationException(
                    HomeErrorOperation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A type that is neither Parcelable nor Serializable is left out of the Bundle instead
            // of throwing.
            if (Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            }
            return result
        }

    override fun toString(): String = "OnError(operation=$operation, type=$type)"

}
