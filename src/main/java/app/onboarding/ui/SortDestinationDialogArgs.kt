/*
 * Carries the sort sheet's required sortOption argument and rebuilds it from a navigation Bundle,
 * failing when the argument is absent.
 */
package app.onboarding.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import app.renvovex.feature.onboardingv2.model.DestinationSortOption

/** Holds the required sortOption argument of the sort sheet (ShowSortDestinationsDialogArgs). */
data class SortDestinationDialogArgs(val sortOption: DestinationSortOption) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SortDestinationDialogArgs {
            // Setting the class loader lets the serialized DestinationSortOption be resolved when
            // the bundle is read.
            bundle.classLoader = SortDestinationDialogArgs::class.java.classLoader
            // A missing key and a stored null both end in IllegalArgumentException.
            val sortOption = bundle.getSerializable("sortOption") as DestinationSortOption?
                ?: throw IllegalArgumentException("Required argument \"sortOption\" is missing and does not have an android:defaultValue")
            return SortDestinationDialogArgs(sortOption)
        }
    }
}
