/*
 * Sits in front of a downstream FlowCollector and reshapes each value before forwarding it, with
 * caseId choosing the transformation. Case 0 picks, from a list of map markers, the one whose id
 * matches the view model's selected place id, or null. The other case takes the selected marker,
 * all places, all checkpoints and the user location, and builds the SelectionState for the detail
 * card. That state has header fields from the matching Place or else from checkpoints, a row per
 * neighbouring place, and a row per selected checkpoint with elapsed times.
 */
package app.mapstyle

import android.location.Location
import time.toLocalDateTime
import app.renvovex.R
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.marker.isWithinAnyCheckpoint
import transportmodel.TransportItem as PlaceItem
import marker.MapMarker as PlaceSelection
import app.map.model.CheckpointDetail as SelectionItem
import app.selection.SelectionState
import java.time.Duration
import apputils.getTitle
import kotlinx.coroutines.flow.FlowCollector

class CheckpointSummaryCollector(
    val collector: FlowCollector<Any?>,
    val fragment: AdventureMapFragment,
    val caseId: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                // Each element is cast to the marker type as it is tested, and selectedPlaceId's
                // value is turned into a Long before comparing.
                val placeSelections = value as List<*>
                collector.emit(
                    placeSelections.firstOrNull { (it as PlaceSelection).id ==
                                fragment.getAnnotationDetailViewModel().selectedPlaceId.value.toLong()
                    }
                )
            }

            else -> {
                // Only the outer Pair is checked at runtime; the generic arguments are unchecked,
                // so a wrong element type fails later, where it is used.
                val it0 = value as Pair<Pair<PlaceSelection?, List<Place>>, Pair<List<Checkpoint>, Location>>
                val (selectionAndPlaces, checkpointsAndLocation) = it0

                val (selection, places) = selectionAndPlaces
                val (checkpoints, userLocation) = checkpointsAndLocation
                // With no selection the block is skipped and null is emitted. Inside it, sp is the
                // Place matching placeId, or null when none matches.
                val state = selection?.run {
                    val res = fragment.resources
                    // get additional info about 'this' place
                    val sp = places.firstOrNull { it.id == placeId }

                    // checkpoints of this selection, keyed by their index in all checkpoints
                    val selectedByIndex = checkpoints.mapIndexed { index, checkpoint -> index to checkpoint }
                        .filter { (_, checkpoint) -> checkpointIdWithIndex.orEmpty().map { it.value }.contains(checkpoint.id) }
                        .toMap()

                    // selectedByIndex keeps checkpoints whose id is among checkpointIdWithIndex's
                    // values, keyed by position in the full list: for [A, B, C] and values {C, A}
                    // it is {0=A, 2=C}, so sc is [A, C].
                    val sc = selectedByIndex.map { it.value }

                    // minByOrNull on creation time gives the earliest-created selected checkpoint,
                    // or null when sc is empty.
                    val lastSelectedPlace = sc.minByOrNull { it.createdTimestamp.toLocalDateTime() }

                    val showPlaceSelection = userLocation.isWithinAnyCheckpoint(sc)

                    // This is the first checkpoint in the list; the next check is true only when
                    // it is also selected, and false for an empty list.
                    val mostRecentCp = checkpoints.firstOrNull()

                    val isRecentSelectedInsideSelection =
                        mostRecentCp?.id?.let(sc.map { it.id }::contains) ?: false

                    val isCheckpoint = placeId.contains("checkpoint")
                    // Either flag being true hides the add-to-friends option below.
                    val isStart = sc.any { it.isStart }
                    val isEnd = sc.any { it.isEnd }
                    // The title falls back from the place name to the earliest selected
                    // checkpoint's title, then to an empty string. Altitude likewise ends at 0,
                    // and sunrise stays null without a place.
                    SelectionState(
                        title = sp?.name ?: lastSelectedPlace?.let {
                            it.getTitle(res)
                        } ?: "",
                        altitude = sp?.elevation ?: lastSelectedPlace?.elevation ?: 0,
                        sunrise = sp?.sunriseTimestamp?.toLocalDateTime()?.toLocalTime(),
                        icon = if (sp != null) {
                            // Known place types each get their own icon resource, and any other
                            // type gets a shared one. With no place, a separate fixed icon is
                            // used.
                            when (sp.type) {
                                Place.Type.Camp() -> 2131230903
                                Place.Type.Peak() -> 2131230919
                                Place.Type.Fountain() -> 2131230913
                                Place.Type.Waterfall() -> 2131230932
                                Place.Type.Lake() -> 2131230916
                                Place.Type.River() -> 2131230925
                                Place.Type.Crossroad() -> 2131230910
                                Place.Type.WarningZone() -> 2131230929
                                else -> 2131230922
                            }
                        } else 2131230849,
                        description = sp?.wa ?: "",
                        selectionItems = sp?.let { place ->
                            (place.durationsMin.keys union place.durationsMax.keys).sorted().mapNotNull { pid ->
                                val min = place.durationsMin[pid]
                                // A place id gets a duration pair only when both its minimum and
                                // maximum exist: min {1=30, 2=45} and max {1=60} give {1=(30 min,
                                // 60 min)}.
                                val max = place.durationsMax[pid]
                                if (min != null && max != null) pid to (Duration.ofMinutes(min
                                    .toLong()) to (Duration.ofMinutes(max.toLong()))) else null
                            }.toMap().let { durM ->
                                (durM.keys union place.distances.keys).sorted().mapNotNull { pId ->
                                    val p = places.firstOrNull { it.id == pId } ?: return@mapNotNull null
                                    // Ids are the sorted union of durations and distances. An id
                                    // with no Place in places is dropped, and a missing duration
                                    // or distance becomes zero.
                                    val h = durM[pId] ?: (Duration.ZERO to Duration.ZERO)
                                    val distance = place.distances[pId] ?: 0
                                    // The change is the target's elevation minus this place's, so
                                    // 1200 from 900 gives 300, and a lower target gives a negative
                                    // value.
                                    val ai = p.elevation - place.elevation
                                    // The card's rows are named, so the place id is not kept.
                                    PlaceItem(
                                        name = p.name,
                                        iconRes = when (p.type) {
                                            Place.Type.Camp() -> 2131230903
                                            Place.Type.Peak() -> 2131230919
                                            Place.Type.Fountain() -> 2131230913
                                            Place.Type.Waterfall() -> 2131230932
                                            Place.Type.Lake() -> 2131230916
                                            Place.Type.River() -> 2131230925
                                            Place.Type.Crossroad() -> 2131230910
                                            Place.Type.WarningZone() -> 2131230929
                                            else -> 2131230922
                                        },
                                        durations = h,
                                        distance = distance,
                                        elevationChange = ai
                                    )
                                }
                            }
                        } ?: emptyList(),
                        checkpointItems = selectedByIndex.map { (index, ch) ->
                            val hike = if (!ch.isStart) checkpoints.firstOrNull { it.isStart } else null
                            // hike is the first start checkpoint, left null for a start checkpoint
                            // itself. prev is the checkpoint just before this one in the full
                            // list; for the first, getOrNull(-1) gives null.
                            val active = checkpoints.indexOfFirst { it.id == ch.id }
                            val prev = checkpoints.getOrNull(active - 1)
                            // The earliest-created peak is dropped when this checkpoint is itself
                            // a peak or was created before it, so the time from the top is never
                            // negative.
                            val lastTopCh =
                                checkpoints.sortedBy { it.createdTimestamp.toLocalDateTime() }
                                    .firstOrNull {
                                        it.isPeak
                                    }?.let { peak ->
                                        if (ch.isPeak || ch.createdTimestamp.toLocalDateTime() <
                                            peak.createdTimestamp.toLocalDateTime()
                                        ) null else peak
                                    }
                            // End checkpoints get order -1, and the rest get their index in the
                            // full checkpoint list.
                            SelectionItem(
                                /* id */ ch.id,
                                /* order */ if (ch.isEnd) -1 else index,
                                /* icon */ when {
                                    ch.isStart -> R.drawable.ic_start_point_12
                                    ch.isEnd -> R.drawable.ic_end_point_12
                                    else -> R.drawable.ic_checkpoint_12
                                },
                                /* timeByFoot */ hike?.let {
                                    // Duration.between is negative when the start checkpoint was
                                    // created after this one.
                                    Duration.between(
                                        it.createdTimestamp.toLocalDateTime(),
                                        ch.createdTimestamp.toLocalDateTime()
                                    )
                                },
                                /* timeFromPrev */ prev?.let {
                                    Duration.between(
                                        it.createdTimestamp.toLocalDateTime(),
                                        ch.createdTimestamp.toLocalDateTime()
                                    )
                                },
                                /* timeFromTheTop */ lastTopCh?.let {
                                    Duration.between(
                                        it.createdTimestamp.toLocalDateTime(),
                                        ch.createdTimestamp.toLocalDateTime()
                                    )
                                },
                                /* lastUpdate */ ch.createdTimestamp.toLocalDateTime(),
                                /* hasWarning */ ch.placeId.contains("checkpoint") && !ch.isStart && !ch.isEnd
                            )
                        },
                        // Display add to friend detail only when it's within selection
                        showAddToFriends = showPlaceSelection && isCheckpoint && !isRecentSelectedInsideSelection && !isStart && !isEnd,
                    )
                }
                collector.emit(state)
            }
        }
    }
}
