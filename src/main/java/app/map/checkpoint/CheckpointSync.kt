/*
 * Handles each value passed through the flow in the way chosen by mode, which is fixed at
 * construction, and forwards any result to downstream. In mode 0 it reads the user's checkpoints
 * and then offers the nearest place as a candidate, moves the last checkpoint onto it, or drops
 * the value. Mode 1 finishes a running adventure at a checkpoint and then forwards Unit. The value
 * is cast unchecked, so each mode's upstream must send exactly the matching Pair shape or
 * Preferences.
 */
package app.map.checkpoint

import android.location.Location
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import androidx.datastore.preferences.core.Preferences
import app.renvovex.marker.MapMarkersKt
import errors.IgnoredUpdateException
import factory.fromLocation
import flow.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow stage of the map screen. [mode] 0 emits the place for a possible new checkpoint,
 * 1 finishes a running adventure, any other value maps the item with the view model's settings.
 */
class CheckpointSync(
    val downstream: FlowCollector<Any?>,
    val viewModel: MapViewModel,
    val mode: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val (userLocation, adventurePlaces) =
                    value as Pair<Pair<String, Location>, Pair<Adventure, List<Place>>>
                val (userId, location) = userLocation
                val (adventure, places) = adventurePlaces
                // An adventure that is not running drops the value silently, whereas mode 1 throws
                // in the same case.
                if (adventure.status != "running") return
                val candidate = runCatching {
                    val checkpoints = viewModel.checkpointRepository.getCheckpoints(userId, viewModel.adventureId)
                    val peaks = checkpoints.filter { it.isPeak }
                    // With no peaks, hasRepeats is true only when some placeId occurs twice; for
                    // example [A, B, A] gives 3 > 2. Any peak at all makes it true.
                    val hasRepeats = if (peaks.isEmpty()) {
                        checkpoints.map { it.placeId }.size > checkpoints.map { it.placeId }.toSet().size
                    } else {
                        true
                    }
                    val last = checkpoints.lastOrNull() ?: return@runCatching null
                    val place = MapMarkersKt.findNearestPlace(location, places)
                    if (place == null || last.placeId == place.id) return@runCatching null
                    // A place already reached as a peak is never offered again
                    if (peaks.any { it.placeId == place.id }) return@runCatching null
                    // Once the earlier checks pass, the place has either never been visited (count
                    // 0) or been visited once. For example, with [A, B] and no peaks, nearest C
                    // emits (C, false), and nearest A calls updateCheckpointPlace(B, A) and emits
                    // nothing. With [A, B, A], nearest B emits (B, true).
                    if (checkpoints.count { it.placeId == place.id } > 1) return@runCatching null
                    if (checkpoints.count { it.placeId == place.id } != 1 || hasRepeats) {
                        Pair(Pair(userId, adventure), Pair(place, hasRepeats))
                    } else {
                        viewModel.updateCheckpointPlace(last, place)
                        null
                    }
                }.getOrNull() ?: return
                downstream.emit(candidate)
            }

            1 -> {
                val (userLocation, adventureCheckpoints) =
                    value as Pair<Pair<String, Location>, Pair<Adventure, List<Checkpoint>>>
                val (userId, location) = userLocation
                val (adventure, checkpoints) = adventureCheckpoints
                // Failed preconditions throw IgnoredUpdateException to the collector instead of
                // returning.
                if (adventure.status != "running") throw IgnoredUpdateException(null, null)
                val last = checkpoints.lastOrNull() ?: throw IgnoredUpdateException(null, null)
                // Inside the last checkpoint, that checkpoint itself becomes the end, so the count
                // passed to finishAdventure stays checkpoints.size.
                if (MapMarkersKt.isWithinCheckpoint(location, last)) {
                    val checkpointRepository = viewModel.checkpointRepository
                    val adventureId = viewModel.adventureId
                    val checkpointId = last.id
                    // The last checkpoint becomes the end of the adventure
                    if (!checkpointId.isBlank()) {
                        checkpointRepository.checkpointDocument(userId, adventureId, checkpointId)
                            .update(Checkpoint.Field.IsEnd(), true)
                    }
                    viewModel.adventureRepository.finishAdventure(
                        userId,
                        adventure,
                        FlowUtils.fromLocation(location),
                        checkpoints.size,
                    )
                } else {
                    // Otherwise the closest checkpoint whose area contains the location is reused
                    // as a copy with isEnd set. If none contains it, a new checkpoint is built at
                    // the location.
                    val nearest = checkpoints
                        .filter { MapMarkersKt.isWithinCheckpoint(location, it) }
                        .minByOrNull { FlowUtils.distanceBetween(it.location, location) }
                    val endCheckpoint = nearest
                        ?.copy(isEnd = true)
                        ?: Checkpoint.fromLocation(
                            viewModel.adventureId,
                            viewModel.destinationId,
                            location,
                            null,
                            false,
                            true,
                        )
                    viewModel.checkpointRepository.addCheckpoint(userId, endCheckpoint)
                    // One checkpoint was added, so the count is one higher; for example, 4 stored
                    // checkpoints finish with 5.
                    viewModel.adventureRepository.finishAdventure(
                        userId,
                        adventure,
                        FlowUtils.fromLocation(location),
                        checkpoints.size + 1,
                    )
                }
                // Unit is forwarded only after the repository calls of either branch have
                // returned.
                downstream.emit(Unit)
            }

            // The stored map style, streets when none is stored.
            else -> downstream.emit((value as Preferences)[viewModel.mapSettings] ?: "mapbox://styles/mapbox/streets-v11")
        }
    }
}
