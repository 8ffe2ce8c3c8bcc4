package app.home.event

import app.renvovex.feature.homev2.main.MainFragment
import launcher.openActivity
import navigation.AdventureArgs

// Kept out of the kotlin package of AppUtilsKt, whose classes a test sandbox loads outside the app's class loader.

/**
 * Navigate to the adventure activity from a fragment.
 */
fun MainFragment.navigateToAdventure(
    destinationId: String,
    adventureId: String,
    peakId: String = "",
    startRouteId: String = ""
) {
    // The activity is named by a string, so renaming that class breaks this only at runtime.
    openActivity(
        "app.renvovex.feature.adventurev2.AdventureActivityV2",
        false,
        AdventureArgs(destinationId, adventureId, peakId, startRouteId, 1)
    )
}
