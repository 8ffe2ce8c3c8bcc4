package app.calendar

import app.destination.RouteOption

/**
 * Visibility conditions of a route row (MultiTypeAdapter view type 5): kind 0 the duration line
 * (a known duration), 1 the first badge group (a route with checkpoints), any other kind the second
 * group (a route without them).
 */
class CalendarLambda(
    private val option: RouteOption,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> option.duration > 0 || option.maxDuration > 0
        1 -> option.isWalkingRoute
        else -> !option.isWalkingRoute
    }
}
