package transportmodel

import java.time.Duration

/**
 * A way of travel between two points: its name and icon, the fastest and slowest duration, the
 * distance in metres and the elevation change in metres (negative going down).
 */
data class TransportItem(
    val name: String,
    val iconRes: Int,
    val durations: Pair<Duration, Duration>,
    val distance: Int,
    val elevationChange: Int,
)
