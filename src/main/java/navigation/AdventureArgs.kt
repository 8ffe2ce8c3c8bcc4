package navigation

import android.content.Intent

/**
 * Intent setup of the adventure activity: puts the ids the adventure screens read as extras
 * (they become the start destination's arguments). [kind] is the variant R8 gave this setup; the
 * home screen uses 1.
 */
class AdventureArgs(
    private val destinationId: String,
    private val adventureId: String,
    private val peakId: String,
    private val startRouteId: String,
    private val kind: Int,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("destinationId", destinationId)
        intent.putExtra("adventureId", adventureId)
        intent.putExtra("peakId", peakId)
        intent.putExtra("startRouteId", startRouteId)
    }
}
