/*
 * Navigation directions for the error dialog, carrying a HomeErrorOperation and an ErrorDialogV2
 * type. Each read of arguments builds a new Bundle. It stores the values under "operation" and
 * "type", as Parcelable or Serializable depending on which interface each class implements. equals
 * and hashCode use both fields.
 */
package velvelor.downloadresource

import android.os.Bundle
import android.os.Parcelable
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import java.io.Serializable
import androidx.navigation.NavDirections
import app.renvovex.R

public class OnErrorDialogArgs(
  public val operation: HomeErrorOperation,
  public val type: ErrorDialogV2.Type,
) : NavDirections {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle get() {
    val result = Bundle()
    // The check is on the declared class, so every instance takes the same branch; enums are
    // Serializable, so an enum operation goes through putSerializable.
    if (Parcelable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
      result.putParcelable("operation", this.operation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HomeErrorOperation::class.java)) {
      result.putSerializable("operation", this.operation as Serializable)
    } else {
      // Reached only if HomeErrorOperation implements neither interface.
      throw UnsupportedOperationException(HomeErrorOperation::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    }
    return result
  }

  /**
   * Fixed id of the navigation action these directions trigger.
   */
  public override val actionId: Int = 2131362461

  public override fun toString(): String =
      "OnError(operation=$operation, type=$type)"

  public override fun hashCode(): Int {
    var result = operation.hashCode()
    // Example: operation hash 7 and type hash 3 give 31 * 7 + 3 = 220.
    result = 31 * result + type.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnErrorDialogArgs) return false
    if (operation != other.operation) return false
    if (type != other.type) return false
    return true
  }
}
