/*
 * A navigation action that carries an error operation and a dialog type. The arguments Bundle is
 * built anew on each read, and each value is stored as Parcelable or Serializable depending on its
 * class.
 */
package f2

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2

import java.io.Serializable

data class MapPreviewErrorArgs(
    val operation: HomeErrorOperation,
    val type: ErrorDialogV2.Type
) : NavDirections {
    /**
     * A constant action id, the same for every instance.
     */
    override val actionId: Int
        get() = 2131362461

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a class that implements both is stored
            // as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
                result.putParcelable("operation", operation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
                result.putSerializable("operation", operation)
            } else {
                throw UnsupportedOperationException("${HomeErrorOperation::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike operation, a type that is neither throws nothing, and the "type" key is
            // simply left out.
            if (Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                result.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                result.putSerializable("type", type as Serializable)
            }
            return result
        }

    override fun toString(): String = "OnError(operation=$operation, type=$type)"
}
