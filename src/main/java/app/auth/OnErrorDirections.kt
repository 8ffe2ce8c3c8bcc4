/*
 * Navigation directions for the on_error action that carry the failed operation and the error
 * dialog type. The arguments bundle is rebuilt on every read, and each value is stored as
 * Parcelable or Serializable depending on what its declared class implements. Equality is by value
 * over both fields, so directions with the same operation and type compare equal.
 */
package app.auth

import android.os.Bundle
import app.renvovex.feature.auth.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.auth.errordialog.AuthErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import java.io.Serializable

public class OnErrorDirections(
  public val operation: AuthErrorOperation,
  public val type: ErrorDialogV2.Type,
) : NavDirections {
  override val actionId: Int = R.id.on_error

  override val arguments: Bundle
    get() {
      val `result` = Bundle()
      // The check looks at the declared class, not the instance, so the cast below holds for every
      // value; if the class implements neither interface, every read of arguments throws.
      if (Parcelable::class.java.isAssignableFrom(AuthErrorOperation::class.java)) {
        `result`.putParcelable("operation", this.operation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AuthErrorOperation::class.java)) {
        `result`.putSerializable("operation", this.operation as Serializable)
      } else {
        throw UnsupportedOperationException(AuthErrorOperation::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Unlike operation, a type that is neither Parcelable nor Serializable is left out of the
      // bundle rather than raising an error.
      if (Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
        `result`.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
        `result`.putSerializable("type", this.type as Serializable)
      }
      return `result`
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnErrorDirections) return false
    if (this.operation != other.operation) return false
    if (this.type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = operation.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String {
    return "OnError(operation=$operation, type=$type)"
  }
}
