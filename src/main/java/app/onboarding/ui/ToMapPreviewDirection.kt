package app.onboarding.ui

import android.os.Bundle
import androidx.navigation.NavDirections

/** Opens the map preview of a destination (and of an adventure, when one is given). */
data class ToMapPreviewDirection(
    val destinationId: String,
    val adventureId: String,
) : NavDirections {
    override val actionId: Int
        get() = 2131362610

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("destinationId", destinationId)
            putString("adventureId", adventureId)
        }
}
