/*
 * Builds the navigation step to the province filter sheet, passing the options as a parcelable
 * array under "filterOptions".
 */
package app.onboarding.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import app.renvovex.R
import app.renvovex.feature.onboardingv2.model.DestinationFilterOption

/** Opens the province filter sheet with the current filter options. */
data class FilterOptionsAction(
    val filterOptions: Array<DestinationFilterOption>,
) : NavDirections {
    override val actionId: Int
        get() = R.id.show_filter_destination_dialog

    /**
     * A new Bundle is built on each read.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putParcelableArray("filterOptions", filterOptions) }

    /**
     * Arrays compare by identity by default, so the options are compared element by element
     * instead.
     */
    override fun equals(other: Any?): Boolean =
        other is FilterOptionsAction && filterOptions.contentEquals(other.filterOptions)

    /**
     * Hashes by content to stay consistent with equals.
     */
    override fun hashCode(): Int = filterOptions.contentHashCode()
}
