/*
 * Carries the destination-filter screen's one navigation argument, an array of
 * DestinationFilterOption, and rebuilds it from a Bundle. Equality, hashing and toString all use
 * the array's contents, so two instances holding equal options are equal.
 */
package app.onboarding.ui

import android.os.Bundle
import app.renvovex.feature.onboardingv2.model.DestinationFilterOption

class FilterDestinationFragmentArgs(val filterOptions: Array<DestinationFilterOption>) : androidx.navigation.NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterDestinationFragmentArgs) return false

        // The array is compared by its contents.
        if (!filterOptions.contentEquals(other.filterOptions)) return false

        return true
    }

    override fun hashCode(): Int {
        return filterOptions.contentHashCode()
    }

    override fun toString(): String {
        return "FilterDestinationFragmentArgs(filterOptions=${filterOptions.contentToString()})"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterDestinationFragmentArgs {
            // Set before reading so the parcelables in the bundle are loaded with this app's
            // classes.
            bundle.classLoader = FilterDestinationFragmentArgs::class.java.classLoader
            val __filterOptions: Array<DestinationFilterOption>?
            if (bundle.containsKey("filterOptions")) {
                val __array = bundle.getParcelableArray("filterOptions")
                if (__array != null) {
                    // Each Parcelable is cast to DestinationFilterOption; an element of another
                    // type throws ClassCastException.
                    __filterOptions = Array(
                        __array.size
                    ) { __array[it] as DestinationFilterOption }
                } else {
                    __filterOptions = null
                }
                // A key that is present but null and a missing key both throw
                // IllegalArgumentException, each with its own message.
                if (__filterOptions == null) {
                    throw IllegalArgumentException("Argument \"filterOptions\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterOptions\" is missing and does not have an android:defaultValue")
            }
            return FilterDestinationFragmentArgs(
                filterOptions = __filterOptions,
            )
        }
    }
}
