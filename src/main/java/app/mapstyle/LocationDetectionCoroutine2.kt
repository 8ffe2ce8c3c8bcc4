package app.mapstyle

import app.renvovex.feature.adventurev2.view.LocationDetectionFragment
import kotlinx.coroutines.delay

class LocationDetectionCoroutine2(private val fragment: LocationDetectionFragment) {
    /**
     * Checks the location status periodically.
     * It checks location multiple times over a timeframe.
     */
    suspend fun checkPeriodically() {
        val maxAttempts = 2
        val intervalMillis = 10000L

        // There is no check at the start. The two checks run 10 s and 20 s in, each with both
        // flags false.
        repeat(maxAttempts) {
            // Wait before the next check
            delay(intervalMillis)

            // Check location status
            fragment.checkLocation(
                isAutoRetry = false,
                hasLocationPermissionPreviously = false
            )
        }
    }
}
