package app.onboarding.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the destination map preview: the destination and, when one is shown, the adventure. */
data class MapPreviewFragmentArgs(
    val destinationId: String,
    val adventureId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapPreviewFragmentArgs {
            bundle.classLoader = MapPreviewFragmentArgs::class.java.classLoader
            val destinationId = bundle.getString("destinationId")
                ?: throw IllegalArgumentException("Required argument \"destinationId\" is missing and does not have an android:defaultValue")
            return MapPreviewFragmentArgs(destinationId, bundle.getString("adventureId").orEmpty())
        }
    }
}
