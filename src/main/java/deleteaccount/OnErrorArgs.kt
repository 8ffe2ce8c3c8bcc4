/*
 * Carries an operation and a dialog type to the error-dialog destination as navigation directions.
 * Each read of arguments builds a new bundle, putting each value under a fixed key as Parcelable
 * or Serializable according to its declared class. Equality, hash and text depend only on the two
 * fields, so two instances holding the same pair are interchangeable.
 */
package deleteaccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import java.io.Serializable

class OnErrorArgs(
    val operation: HomeErrorOperation,
    val type: ErrorDialogV2.Type,
) : NavDirections {

    override val actionId: Int = R.id.errorDialog

    override val arguments: Bundle
        get() {
            val bundle = Bundle()

            // The check tests the declared class, not the value at hand. A Kotlin enum passes the
            // Serializable branch, because java.lang.Enum implements Serializable.
            if (Parcelable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
                bundle.putParcelable("operation", operation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
                bundle.putSerializable("operation", operation as Serializable)
            } else {
                throw UnsupportedOperationException(
                    HomeErrorOperation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
                )
            }

            // The type argument is only written when it is Parcelable or Serializable.
            if (Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                bundle.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                bundle.putSerializable("type", type as Serializable)
            }

            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnErrorArgs) return false

        if (operation != other.operation) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // This combines the two hashes with a multiplier of 31. For example, an operation hash of
        // 2 and a type hash of 5 give 31*2+5 = 67.
        var result = operation.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        val void = "OnError"

        val action = void + "(operation=$operation, type=$type)"
        return action
    }

}
