package app.destination

/**
 * A route to take, with the climb's duration (minutes, minimum and maximum) to the chosen peak.
 * The id "other_route" stands for a route the app does not know.
 */
data class RouteOption(
    @JvmField val id: String,
    @JvmField val duration: Int,
    @JvmField val name: String,
    @JvmField val isWalkingRoute: Boolean,
    @JvmField val isSelected: Boolean,
    @JvmField val maxDuration: Int,
) {
    // The same values under the names the route list binds them by.
    val label: String get() = name
    val selected: Boolean get() = isSelected
    val start: Int get() = duration
    val end: Int get() = maxDuration
}
