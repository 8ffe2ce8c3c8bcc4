/*
 * Defines two sort choices, NAME and HEIGHT, as enum constants.
 */
package app.renvovex.feature.onboardingv2.model

import androidx.annotation.Keep

@Keep
enum class DestinationSortOption {
    NAME, HEIGHT
}
