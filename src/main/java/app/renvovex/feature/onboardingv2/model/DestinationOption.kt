package app.renvovex.feature.onboardingv2.model

/**
 * One row of the destination list: a destination as shown for picking, and whether it is the
 * picked one (at most one option is selected).
 */
data class DestinationOption(
    val id: String,
    val name: String,
    val province: String,
    val elevation: Int,
    val imageUrl: String,
    val isPremium: Boolean,
    val isSelected: Boolean = false,
) {
    /** The destination's id, under the name the step handlers read it by. */
    val destinationId: String get() = id
}
