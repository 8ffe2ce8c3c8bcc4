/*
 * Reads the find-partner dialog's arguments back from a navigation Bundle and fails fast when one
 * is missing or null.
 */
package partnerargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the find-partner dialog: the destination and its minimum ticket count. */
data class FindPartnerArgs(val destinationName: String, val minCount: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FindPartnerArgs {
            // Setting the class loader lets the Bundle unparcel its contents with the app's
            // classes before any key is read.
            bundle.classLoader = FindPartnerArgs::class.java.classLoader
            require(bundle.containsKey("destinationName")) { "Required argument \"destinationName\" is missing and does not have an android:defaultValue" }
            val destinationName = requireNotNull(bundle.getString("destinationName")) { "Argument \"destinationName\" is marked as non-null but was passed a null value." }
            require(bundle.containsKey("minCount")) { "Required argument \"minCount\" is missing and does not have an android:defaultValue" }
            // The earlier containsKey check matters because getInt returns 0 for a missing key
            // rather than failing.
            return FindPartnerArgs(destinationName, bundle.getInt("minCount"))
        }
    }
}
