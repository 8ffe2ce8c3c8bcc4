// First-commit cases of PlaceCoroutine that can't compile, left out of the build
// (excluded-sources.txt): kind 0 emits a FlagsFetchContinuation (a minified coroutine base class,
// not a state), kinds 8 and 9 use app.peak.PeakError and app.peak.PeakOption (an option keyed by
// groupId), which exist nowhere in the tree. Nothing in the build constructs a PlaceCoroutine of
// kind 0, 8 or 9 (the built kinds are 3, 4, 5, 12, 13 and 14).
package app.flow

import app.renvovex.core.data.model.Place
import app.peak.PeakError
import app.peak.PeakOption
import app.flow2.ErrorState
import kotlinx.coroutines.flow.FlowCollector

internal abstract class PlaceCoroutineAside(private val kind: Int) {
    suspend fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> { (p1 as FlowCollector<Any?>).emit(FlagsFetchContinuation(ErrorState(p2 as Throwable))) }
            8 -> { (p1 as FlowCollector<Any?>).emit(PeakError(p2 as Throwable)) }
            9 -> {
                val places = p1 as List<Place>
                val selected = p2 as PeakOption?
                val selectedId = selected?.groupId ?: ""
                // Sorting by elevation fixes the insertion order of each option's id-to-routes
                // map.
                val groups = places.groupBy { it.groupId }.mapValues { (_, ps) -> ps.sortedBy { it.elevation } }
                groups.map { (groupId, ps) ->
                    val highest = ps.maxByOrNull { it.elevation }
                    PeakOption(groupId, highest?.groupName ?: "", ps.map { p -> p.id to p.routeIds }.toMap(), highest?.elevation ?: 0, groupId == selectedId)
                }
            }
            else -> Unit
        }
    }
}
