/*
 * Implements one two-argument suspending function whose behaviour the kind selects: pairing or
 * tripling values, averaging progress measures, picking a place, checking a location, or reporting
 * a throwable as ErrorState. Each kind casts its arguments to fixed types, so callers must pass
 * matching values or a ClassCastException follows.
 */
package app.flow

import android.location.Location
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.Place
import app.renvovex.marker.MapMarkersKt
import app.offline.Complete
import app.offline.Measure
import app.offline.Numeric
import app.offline.Unknown
import app.flow2.ErrorState
import kotlinx.coroutines.flow.FlowCollector

// Bodies of several flow lambdas; kind selects the one that runs.
internal class PlaceCoroutine private constructor(
    private val kind: Int,
    private val flow: kotlinx.coroutines.flow.MutableStateFlow<Any?>?
) : suspend (Any?, Any?) -> Any? {

    /**
     * Leaves flow null, so only kinds that never touch flow work from here.
     */
    constructor(kind: Int) : this(kind, null)

    // Error handler that hands the failure to the given flow.
    constructor(flow: kotlinx.coroutines.flow.MutableStateFlow<Any?>) : this(15, flow)

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            1, 12 -> { Pair(p1, p2) }
            2 -> { (p1 as FlowCollector<Any?>).emit(ErrorState(p2 as Throwable)) }
            3 -> {
                // Averages two progress measures; Unknown wins, Complete counts as 1.
                val first = p1 as Measure
                val second = p2 as Measure
                when {
                    first is Unknown -> first
                    second is Unknown -> second
                    // Example: Numeric(0.4) and Numeric(0.8) give 0.2 + 0.4 = 0.6; Numeric(0.4)
                    // with Complete gives 0.7; any other measure counts as 0.
                    first is Numeric -> when (second) {
                        is Numeric -> Numeric(first.value / 2 + second.value / 2)
                        is Complete -> Numeric(first.value / 2 + 0.5)
                        else -> Numeric(first.value / 2)
                    }
                    // Two Completes stay Complete rather than becoming Numeric(1.0).
                    first is Complete -> when (second) {
                        is Numeric -> Numeric(second.value / 2 + 0.5)
                        is Complete -> Complete
                        else -> Numeric(0.5)
                    }
                    else -> when (second) {
                        is Numeric -> Numeric(second.value / 2)
                        is Complete -> Numeric(0.5)
                        else -> first
                    }
                }
            }
            // Returns the negation of isWithinAnyCheckpoint for the location and places.
            4 -> { !MapMarkersKt.isWithinAnyCheckpoint(p1 as Location, p2 as List<Place>) }
            // Picks the place whose id equals the adventure's peakId, otherwise the last place; an
            // empty list makes last() throw NoSuchElementException.
            5 -> { val places = p1 as List<Place>; val adventure = p2 as Adventure; places.firstOrNull { it.id == adventure.peakId } ?: places.last() }
            6 -> { Pair(p1, p2) }
            7, 11 -> { val pair = p1 as Pair<*, *>; Triple(pair.first, pair.second, p2) }
            // Kinds 0, 8 and 9 (never built) are in PlaceCoroutineAside, outside the build.
            10 -> { Pair(p1, p2) }
            // Regroups a triple plus the new value into two pairs: (first, second) and (third,
            // p2).
            13 -> { val triple = p1 as Triple<*, *, *>; Pair(Pair(triple.first, triple.second), Pair(triple.third, p2)) }
            14 -> { val pair = p1 as Pair<*, *>; Triple(pair.first, pair.second, p2) }
            else -> { flow!!.value = ErrorState(p2 as Throwable); Unit }
        }
    }
}
