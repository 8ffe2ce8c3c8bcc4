/*
 * Navigation directions for the profile error dialog, carrying the failed operation and the dialog
 * type. The arguments getter builds a new Bundle on every read. For each value it picks
 * putParcelable or putSerializable by checking the declared class, not the runtime instance.
 */
package userprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.userprofile.errordialog.UserProfileErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import java.io.Serializable

data class OnError(
    val operation: UserProfileErrorOperation,
    val type: ErrorDialogV2.Type,
) : NavDirections {
    override val actionId: Int = 2131362461

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // If UserProfileErrorOperation is neither Parcelable nor Serializable, reading
            // arguments throws UnsupportedOperationException rather than returning a partial
            // bundle.
            if (Parcelable::class.java.isAssignableFrom(UserProfileErrorOperation::class.java)) {
                // The keys "operation" and "type" are what the receiving destination reads the
                // values back by.
                bundle.putParcelable("operation", this.operation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UserProfileErrorOperation::class.java)) {
                bundle.putSerializable("operation", this.operation as Serializable)
            } else {
                throw UnsupportedOperationException(
                    UserProfileErrorOperation::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                bundle.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                bundle.putSerializable("type", this.type as Serializable)
            }
            return bundle
        }
}
