/*
 * Holds the failed operation and dialog type for navigating along R.id.onError to the error dialog
 * after an adventure cancellation fails. Both are packed into a Bundle under "operation" and
 * "type". CancelAdventureErrorFactory builds instances from an error event.
 */
package canceldialog

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import java.io.Serializable

data class CancelAdventureErrorArgs(
    val operation: HomeErrorOperation,
    val type: ErrorDialogV2.Type,
) : NavDirections {
    @IdRes
    override val actionId: Int = R.id.onError

    // Enum arguments are stored as Parcelable or Serializable, whichever the type supports.
    override val arguments: Bundle
        get() {
            // Each read of arguments builds a fresh Bundle, so the receiving screen must read the
            // same two keys.
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type that is both goes in as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
                result.putParcelable("operation", operation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
                result.putSerializable("operation", operation as Serializable)
            } else {
                throw UnsupportedOperationException(
                    HomeErrorOperation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Unlike operation, a type that is neither Parcelable nor Serializable is left out of
            // the Bundle without an error.
            if (Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                result.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                result.putSerializable("type", type as Serializable)
            }
            return result
        }

    override fun toString(): String = "OnError(operation=$operation, type=$type)"
}
