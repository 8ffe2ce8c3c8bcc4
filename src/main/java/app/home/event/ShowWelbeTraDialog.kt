/*
 * Navigation action for show_ready_adventure_dialog, carrying a WelbeTraArg that arguments writes
 * into a new Bundle under the key "arg" on every call.
 */
package app.home.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.velvelor.ready.WelbeTraArg
import java.io.Serializable

public data class ShowWelbeTraDialog(
  public val arg: WelbeTraArg,
) : NavDirections {
  override val actionId: Int = R.id.show_ready_adventure_dialog

  override val arguments: Bundle
    get() = Bundle().apply {
      // The type test is on WelbeTraArg's declared class, so the branch is fixed for all instances
      // and a subclass's extra interfaces are not consulted.
      if (Parcelable::class.java.isAssignableFrom(WelbeTraArg::class.java)) {
        putParcelable("arg", this@ShowWelbeTraDialog.arg as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(WelbeTraArg::class.java)) {
        putSerializable("arg", this@ShowWelbeTraDialog.arg as Serializable)
      }
      else {
        throw UnsupportedOperationException(WelbeTraArg::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
}
