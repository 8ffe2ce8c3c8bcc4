/*
 * Navigation action for show_planned_adventure_dialog; its PlannedAdventureArg reaches the
 * destination through a Bundle keyed "arg" that is created anew whenever arguments is read.
 */
package app.home.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.velvelor.planned.PlannedAdventureArg
import java.io.Serializable

public data class ShowPlannedVelveLor(
  public val arg: PlannedAdventureArg,
) : NavDirections {
  override val actionId: Int = R.id.show_planned_adventure_dialog

  override val arguments: Bundle
    get() = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(PlannedAdventureArg::class.java)) {
        putParcelable("arg", this@ShowPlannedVelveLor.arg as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(PlannedAdventureArg::class.java)) {
        putSerializable("arg", this@ShowPlannedVelveLor.arg as Serializable)
      }
      else {
        // The throw comes from the getter, not the constructor, so creating the action with an
        // unsupported argument type succeeds and only reading arguments fails.
        throw UnsupportedOperationException(PlannedAdventureArg::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
}
