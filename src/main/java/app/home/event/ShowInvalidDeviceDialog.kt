/*
 * Navigation action for show_invalid_device_dialog that hands its InvalidDeviceArg to the
 * destination in a Bundle under the key "arg", rebuilt on every read of arguments.
 */
package app.home.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceArg
import java.io.Serializable

public data class ShowInvalidDeviceDialog(
  public val arg: InvalidDeviceArg,
) : NavDirections {
  override val actionId: Int = R.id.show_invalid_device_dialog

  override val arguments: Bundle
    get() = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(InvalidDeviceArg::class.java)) {
        putParcelable("arg", this@ShowInvalidDeviceDialog.arg as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(InvalidDeviceArg::class.java)) {
        // Enums take this branch, since every Java enum implements Serializable; a type that is
        // neither interface makes the getter throw.
        putSerializable("arg", this@ShowInvalidDeviceDialog.arg as Serializable)
      }
      else {
        throw UnsupportedOperationException(InvalidDeviceArg::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
}
