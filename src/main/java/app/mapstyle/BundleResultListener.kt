/*
 * Unpacks one value from a result Bundle, chosen by mode, and passes it to callback; requestKey is
 * ignored.
 */
package app.mapstyle

import android.os.Bundle
import android.os.Parcelable
import app.renvovex.feature.onboardingv2.model.DestinationSortOption

class BundleResultListener(private val mode: Int, private val callback: (Any) -> Unit) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (mode) {
            // A missing boolean reads as false here and in mode 4.
            0 -> callback(bundle.getBoolean("is_confirm"))

            1 -> {
                val parcelableArrayList = bundle.getParcelableArrayList<Parcelable>("filter_options")
                callback(parcelableArrayList?.toList() ?: emptyList<Parcelable>())
            }

            2 -> {
                val string = bundle.getString("search_keyword", "")
                callback(string)
            }

            // The cast requires the key: an absent or null value throws instead of reaching
            // callback.
            3 -> callback(bundle.getSerializable("sort_option") as DestinationSortOption)

            4 -> callback(bundle.getBoolean("is_allowed", false))

            5 -> {
                // Modes 5 and above read the same key and skip callback when no parcelable is
                // stored.
                val parcelable = bundle.getParcelable<Parcelable>("operation")
                if (parcelable != null) {
                    callback(parcelable)
                }
            }

            else -> {
                val parcelable = bundle.getParcelable<Parcelable>("operation")
                if (parcelable != null) {
                    callback(parcelable)
                }
            }
        }
    }
}
