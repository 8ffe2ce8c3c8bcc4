/*
 * Adapts each upstream value and passes the result to a downstream collector, with one fixed
 * branch chosen per instance by caseIndex. Depending on that index, a value is wrapped in
 * StateWrapper or ErrorState2, dropped or kept by its MapState subtype, or converted from document
 * snapshots to adventures. Other branches reduce a list to the finished adventure with the latest
 * end time, or read a field from a config entry's values. Each branch casts the value without
 * checking first, so an instance must only receive the type its index expects; a mismatch throws
 * ClassCastException. An index with no branch treats the value as a String.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package collectors

import app.renvovex.core.data.model.Adventure
import sorting.Comparator2
import config.ConfigResult
import configentry.ConfigEntry
import flow.FlowUtils
import app.flow.StateWrapper
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import com.google.firebase.firestore.DocumentSnapshot as IdentifiedItem
import kotlinx.coroutines.flow.FlowCollector
import app.renvovex.util.toAdventure
import app.renvovex.util.toAdventures

/**
 * Collector that maps or filters each value according to [caseIndex] and forwards the result to [delegate].
 */
class SuspendStateMachine(@JvmField val delegate: FlowCollector<Any?>, @JvmField val caseIndex: Int) : FlowCollector<Any?> {

    /** The state machine re-entered by its resumed continuations (app.flow.ResumeFirst..Fifth). */
    // emit under the names the Java resume frames call it by.
    suspend fun e(value: Any?) = emit(value)

    /**
     * Same delegation as e, so all three entry points run the same branch.
     */
    suspend fun invokeSuspend(value: Any?) = emit(value)

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            1 -> delegate.emit(StateWrapper(value as MapState))
            2 -> delegate.emit(StateWrapper(value as MapState))
            7 -> delegate.emit(StateWrapper(ErrorState2(value)))
            10 -> {
                // Only ErrorState2 values pass; other MapState values are dropped, and a value
                // that is not a MapState throws.
                if (value as MapState is ErrorState2) {
                    delegate.emit(value)
                }
            }

            12 -> {
                // Drops IdleState and forwards every other MapState; branch 13 does the same for
                // LoadingState.
                if (value as MapState !is IdleState) {
                    delegate.emit(value)
                }
            }

            13 -> {
                if (value as MapState !is LoadingState) {
                    delegate.emit(value)
                }
            }

            15 -> delegate.emit(ErrorState2(value as Adventure))
            16 -> {
                val adventures = (value as List<IdentifiedItem>).toAdventures()
                // Sorts twice; sortedWith is stable, so the second comparator decides the final
                // order and the first only breaks its ties.
                delegate.emit(adventures.sortedWith(Comparator2(3)).sortedWith(Comparator2(4)))
            }

            17 -> delegate.emit(ErrorState2(value as List<*>))
            18 -> {
                delegate.emit((value as List<IdentifiedItem>).toAdventures())
            }

            19 -> {
                val adventures = value as List<*>
                val finished = ArrayList<Any?>()

                // Keep finished adventures that have an end time
                for (element in adventures) {
                    // The cast is inside the loop, so a non-Adventure element throws rather than
                    // being skipped.
                    val adventure = element as Adventure
                    if (adventure.status == "finished") {
                        val timestampEnd = adventure.timestampEnd
                        // An adventure counts only if its status is exactly "finished" and its end
                        // time converts to a LocalDateTime, which is why the requireNotNull calls
                        // below expect a value.
                        if (timestampEnd != null && FlowUtils.toLocalDateTime(
                                timestampEnd
                            ) != null
                        ) {
                            finished.add(element)
                        }
                    }
                }

                // Pick the adventure that ended last
                var latest: Any? = null
                val iterator2: Iterator<Any?> = finished.iterator()
                // With no finished adventure, latest stays null and null is emitted; with exactly
                // one, that adventure is emitted without any comparison.
                if (iterator2.hasNext()) {
                    latest = iterator2.next()
                    if (iterator2.hasNext()) {
                        var latestEnd =
                            requireNotNull((latest as Adventure).timestampEnd?.let { FlowUtils.toLocalDateTime(it) })
                        do {
                            val next = iterator2.next()
                            val nextEnd = requireNotNull((next as Adventure).timestampEnd?.let { FlowUtils.toLocalDateTime(it) })
                            // Strict less-than keeps the earlier element on ties: end times 10:00,
                            // 12:00, 12:00 select the second adventure.
                            if (latestEnd.compareTo(nextEnd) < 0) {
                                latest = next
                                latestEnd = nextEnd
                            }
                        } while (iterator2.hasNext())
                    }
                }
                delegate.emit(latest)
            }

            20 -> delegate.emit(ErrorState2(value as Adventure?))
            22 -> {
                // A null snapshot is forwarded as null rather than converted.
                val item = value as IdentifiedItem?
                delegate.emit(if (item != null) item.toAdventure() else null)
            }

            23 -> delegate.emit(ErrorState2(value as Adventure))
            24 -> {
                // A non-null result that is not a ConfigEntry throws at the cast on the next line;
                // branches 26 and 28 do the same.
                val configResult = value as ConfigResult?
                val label = if (configResult != null) (configResult as ConfigEntry).values.label else null
                // A missing entry or label becomes an empty string, unlike branch 26, which
                // forwards a null name.
                delegate.emit(label ?: "")
            }

            25 -> delegate.emit(ErrorState2(value as String))
            26 -> {
                val configResult = value as ConfigResult?
                delegate.emit(if (configResult != null) (configResult as ConfigEntry).values.name else null)
            }

            27 -> delegate.emit(ErrorState2(value as String))
            28 -> {
                val configResult = value as ConfigResult?
                val description = if (configResult != null) (configResult as ConfigEntry).values.description else null
                // Same empty-string fallback as branch 24.
                delegate.emit(description ?: "")
            }

            else -> delegate.emit(ErrorState2(value as String))
        }
    }
}
