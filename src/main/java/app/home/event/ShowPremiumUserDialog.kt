/*
 * Navigation action for show_premium_user_dialog carrying a PremiumUserDialogArg, which the
 * arguments getter stores in a new Bundle under the key "arg" on each call.
 */
package app.home.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.premiumdialog.model.PremiumUserDialogArg
import java.io.Serializable

public data class ShowPremiumUserDialog(
  public val arg: PremiumUserDialogArg,
) : NavDirections {
  override val actionId: Int = R.id.show_premium_user_dialog

  override val arguments: Bundle
    get() = Bundle().apply {
      // Parcelable is checked first, so a class implementing both interfaces is stored with
      // putParcelable; the cast cannot fail once the class test passes.
      if (Parcelable::class.java.isAssignableFrom(PremiumUserDialogArg::class.java)) {
        putParcelable("arg", this@ShowPremiumUserDialog.arg as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(PremiumUserDialogArg::class.java)) {
        putSerializable("arg", this@ShowPremiumUserDialog.arg as Serializable)
      }
      else {
        throw UnsupportedOperationException(PremiumUserDialogArg::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
}
