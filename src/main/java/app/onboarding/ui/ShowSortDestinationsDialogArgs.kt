/*
 * Describes a navigation action to the sort destinations dialog, carrying the chosen sort option
 * as its only argument. The arguments bundle is rebuilt on each read and stores the option under
 * sortOption as a Parcelable or a Serializable, depending on what DestinationSortOption
 * implements.
 */
package app.onboarding.ui

import android.os.Bundle
import android.os.Parcelable
import app.renvovex.feature.onboardingv2.model.DestinationSortOption
import java.io.Serializable
import androidx.navigation.NavDirections as ActionArgs

data class ShowSortDestinationsDialogArgs(
    val sortOption: DestinationSortOption
) : ActionArgs {

    override val actionId: Int = 2131362619

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The check runs on the class at runtime: Parcelable wins if implemented, otherwise
            // Serializable is required. Enums are Serializable, so an enum option takes the second
            // path.
            if (Parcelable::class.java.isAssignableFrom(DestinationSortOption::class.java)) {
                bundle.putParcelable("sortOption", sortOption as Any as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(DestinationSortOption::class.java)) {
                    throw UnsupportedOperationException(
                        DestinationSortOption::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("sortOption", sortOption as Serializable)
            }
            return bundle
        }

    override fun toString(): String {
        return "ShowSortDestinationsDialog(sortOption=" + sortOption + ")"
    }
}
