/*
 * Defines OnError, navigation directions to the error destination that carry a HomeErrorOperation
 * and an ErrorDialogV2.Type. Each read of arguments builds a new Bundle under the keys operation
 * and type, picking Parcelable or Serializable storage by checking the declared classes at
 * runtime. Equality and hashing use both values.
 */
package app.home.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import java.io.Serializable

class OnError(val operation: HomeErrorOperation, val type: ErrorDialogV2.Type) : NavDirections {
    override val actionId: Int
        get() = R.id.error

    override val arguments: Bundle
        get() = Bundle().apply {
            // If HomeErrorOperation implements neither interface, reading arguments throws; an
            // enum passes the Serializable check.
            if (Parcelable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
                putParcelable("operation", operation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
                putSerializable("operation", operation)
            } else {
                throw UnsupportedOperationException(HomeErrorOperation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A type class that matches neither interface is left out of the bundle without an
            // error, unlike operation.
            if (Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                putSerializable("type", type)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnError) return false

        if (operation != other.operation) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with the multiplier 31; for example, hashes 2 and 5 give 31*2+5
        // = 67.
        var result = operation.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnError(operation=$operation, type=$type)"
    }
}
