package durationformat

import android.content.res.Resources
import java.time.Duration

/** Travel durations as short text. */
object AdventureDependencies {
    /**
     * Whole minutes, for example "10 min"; from one hour on, hours and minutes, for example
     * "1 h 5 min" or "2 h".
     */
    @JvmStatic
    fun formatDuration(resources: Resources, duration: Duration): String {
        val hours = duration.toHours()
        val minutes = duration.toMinutes() % 60
        return when {
            hours == 0L -> "$minutes min"
            minutes == 0L -> "$hours h"
            else -> "$hours h $minutes min"
        }
    }
}
