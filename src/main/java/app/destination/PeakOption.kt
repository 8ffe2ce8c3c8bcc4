package app.destination

/**
 * A peak to climb: one group of peak places of the destination (label = the group's name). Each
 * place id maps to the routes that reach it; count is the number of those places.
 */
data class PeakOption(
    @JvmField val id: String,
    @JvmField val label: String,
    @JvmField val count: Int,
    @JvmField val routeIdsByKey: Map<String, List<String>>,
    @JvmField val selected: Boolean = false,
) {
    /**
     * The place key of this peak for a route: the place the route reaches, or, for no route or a
     * route reaching none of them, the first place; "" when the peak has no place.
     */
    fun keyFor(routeId: String): String =
        routeIdsByKey.entries.firstOrNull { routeId in it.value }?.key ?: routeIdsByKey.keys.firstOrNull().orEmpty()
}
