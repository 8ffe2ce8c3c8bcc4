/*
 * Navigation action for show_expired_adventure_dialog; each read of arguments builds a new Bundle
 * holding the ExpiredAdventureArg under the key "arg", choosing how to store it by the argument's
 * class.
 */
package app.home.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.velvelor.expired.ExpiredAdventureArg
import java.io.Serializable

public data class ShowExpiredVelveLor(
  public val arg: ExpiredAdventureArg,
) : NavDirections {
  override val actionId: Int = R.id.show_expired_adventure_dialog

  override val arguments: Bundle
    get() = Bundle().apply {
      // The test runs on the declared class, so every instance takes the same branch, and
      // Parcelable wins when both interfaces apply.
      if (Parcelable::class.java.isAssignableFrom(ExpiredAdventureArg::class.java)) {
        putParcelable("arg", this@ShowExpiredVelveLor.arg as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(ExpiredAdventureArg::class.java)) {
        putSerializable("arg", this@ShowExpiredVelveLor.arg as Serializable)
      }
      else {
        throw UnsupportedOperationException(ExpiredAdventureArg::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
}
