/*
 * Builds the detail shown for a tapped map annotation. It reads the ids from saved state, then
 * combines the destination's places with the user's checkpoints for the adventure into one
 * AnnotationDetail, exposed through stateFlowOf. toAnnotationDetail picks the tapped place and the
 * checkpoints listed in checkpointIds, then calls nearByPlaces for the nearby list and
 * checkpointDetail for each shown checkpoint's durations and icon. Without a signed-in user or an
 * adventure id, the checkpoint list is empty.
 */
package app.renvovex.subfeature.map.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.map.checkpoint.loadedData
import app.map.model.AnnotationDetail
import app.map.model.CheckpointDetail
import app.map.model.NearByPlace
import app.renvovex.R
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.renvovex.core.data.repository.PlaceRepository
import app.ui2.BaseViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import navigation.BindingLambda
import time.toLocalDateTime
import java.net.URLEncoder
import java.time.Duration

class AnnotationDetailViewModel(
    state: SavedStateHandle,
    placeRepository: PlaceRepository,
    checkpointRepository: CheckpointRepository,
    authRepository: AuthRepository
) : BaseViewModel() {

    private val adventureId by lazy(LazyThreadSafetyMode.NONE) { state.get<String>("adventureId") ?: "" }
    private val placeId by lazy(LazyThreadSafetyMode.NONE) { state.get<String>("placeId") ?: "" }
    /**
     * filterIsInstance drops entries that are not strings, and any other stored type gives an
     * empty list, so no checkpoint is shown.
     */
    private val checkpointIds by lazy(LazyThreadSafetyMode.NONE) {
        // Passed as an array or as a list (bundleOf stores a List as Serializable).
        when (val ids = state.get<Any?>("checkpointIds")) {
            is Array<*> -> ids.filterIsInstance<String>()
            is List<*> -> ids.filterIsInstance<String>()
            else -> emptyList<String>()
        }
    }

    val detailState = run {
        val destinationId = state.get<String>("destinationId") ?: ""
        val places = loadedData(placeRepository.fetchPlace(destinationId))
        val userId = authRepository.getCurrentUserId()
        // Both the user id and the adventure id must be non-blank. Otherwise flowOf emits one
        // empty list, so combine still gets a value from this side and can emit.
        val checkpoints = if (!(userId ?: "").isBlank() && !adventureId.isBlank()) {
            loadedData(
                checkpointRepository.checkpointsFlow(
                    authRepository.getCurrentUserId().orEmpty(),
                    adventureId
                )
            )
        } else {
            flowOf(emptyList<Checkpoint>())
        }
        // combine calls toAnnotationDetail again whenever either the places or the checkpoints
        // emit a new list.
        BaseViewModel.stateFlowOf(this, combine(places, checkpoints) { placeList, checkpointList ->
            val allPlaces = (placeList as List<*>).filterIsInstance<Place>()
            val allCheckpoints = (checkpointList as List<*>).filterIsInstance<Checkpoint>()
            toAnnotationDetail(allPlaces.firstOrNull { it.id == placeId }, allPlaces, allCheckpoints)
        })
    }

    /** The detail under the name the detail screen reads it by. */
    val annotationDetail get() = detailState

    // The tapped place (null for a checkpoint of the user's own) with its nearby places, and the
    // tapped checkpoints in the order of all the adventure's checkpoints.
    private fun toAnnotationDetail(place: Place?, places: List<Place>, checkpoints: List<Checkpoint>): AnnotationDetail {
        // withIndex runs before filter, so each shown checkpoint keeps its position in the full
        // list; matches at entries 0 and 3 keep indices 0 and 3.
        val shown = checkpoints.withIndex().filter { (_, checkpoint) -> checkpoint.id in checkpointIds }
        // The earliest created of the shown checkpoints names a place-less selection.
        val earliest = shown.map { it.value }.minByOrNull { it.createdTimestamp.toLocalDateTime() }
        // The coordinates are URL-encoded, so 46.5,7.9 becomes 46.5%2C7.9 in the query.
        val googleMapUrl = if (place != null && place.isOpenInGoogleMaps) {
            "https://www.google.com/maps/search/?api=1&query=" +
                URLEncoder.encode("${place.location.latitude},${place.location.longitude}", "utf-8")
        } else ""
        // The elevation falls back from the place to the earliest shown checkpoint, then to 0. The
        // sunrise time is null without a place.
        return AnnotationDetail(
            BindingLambda(19, place, earliest),
            place?.elevation ?: earliest?.elevation ?: 0,
            place?.sunriseTimestamp?.toLocalDateTime()?.toLocalTime(),
            if (place != null) placeIcon(place.type) else 2131230849,
            googleMapUrl,
            place?.wa ?: "",
            place?.let { nearByPlaces(it, places) } ?: emptyList<NearByPlace>(),
            ArrayList(shown.map { (index, checkpoint) -> checkpointDetail(index, checkpoint, checkpoints) }),
        )
    }

    // Places with both a minimum and a maximum duration or a distance from this place, by id.
    private fun nearByPlaces(place: Place, places: List<Place>): List<NearByPlace> {
        // Only ids present in both maps survive. With min {a:30, b:10} and max {a:45}, a maps to
        // 30 and 45 minutes and b is dropped.
        val durations = (place.durationsMin.keys union place.durationsMax.keys).mapNotNull { id ->
            val min = place.durationsMin[id]
            val max = place.durationsMax[id]
            if (min != null && max != null) id to (Duration.ofMinutes(min.toLong()) to Duration.ofMinutes(max.toLong())) else null
        }.toMap()
        // Ids from the durations and from distances are merged and sorted. Ids with no matching
        // place are skipped, a missing duration becomes two zeros and a missing distance becomes
        // 0.
        return (durations.keys union place.distances.keys).sorted().mapNotNull { id ->
            val other = places.firstOrNull { it.id == id } ?: return@mapNotNull null
            NearByPlace(
                other.id,
                other.name,
                placeIcon(other.type),
                durations[id] ?: (Duration.ZERO to Duration.ZERO),
                place.distances[id] ?: 0,
            )
        }
    }

    // Durations are measured from the first start checkpoint, the previous checkpoint and the
    // earliest peak reached before this one.
    private fun checkpointDetail(index: Int, checkpoint: Checkpoint, checkpoints: List<Checkpoint>): CheckpointDetail {
        val created = checkpoint.createdTimestamp.toLocalDateTime()
        // A start checkpoint has no start duration of its own; any other checkpoint is measured
        // from the first start in list order.
        val start = if (!checkpoint.isStart) checkpoints.firstOrNull { it.isStart } else null
        // If the checkpoint is first, or its id is absent, the index is -1 or -2, and getOrNull
        // gives null.
        val previous = checkpoints.getOrNull(checkpoints.indexOfFirst { it.id == checkpoint.id } - 1)
        // With a peak created at 10:00, a checkpoint at 11:30 gets 1h30m. A checkpoint at 09:00,
        // or a peak itself, gets null.
        val peak = checkpoints.sortedBy { it.createdTimestamp.toLocalDateTime() }.firstOrNull { it.isPeak }
            ?.takeUnless { checkpoint.isPeak || created < it.createdTimestamp.toLocalDateTime() }
        return CheckpointDetail(
            checkpoint.id,
            if (checkpoint.isEnd) -1 else index,
            when {
                checkpoint.isStart -> R.drawable.ic_start_point_12
                checkpoint.isEnd -> R.drawable.ic_end_point_12
                else -> R.drawable.ic_checkpoint_12
            },
            start?.let { Duration.between(it.createdTimestamp.toLocalDateTime(), created) },
            previous?.let { Duration.between(it.createdTimestamp.toLocalDateTime(), created) },
            peak?.let { Duration.between(it.createdTimestamp.toLocalDateTime(), created) },
            created,
            // Only the user's own checkpoints (not start, end or a place) can be edited.
            checkpoint.placeId.contains(Checkpoint.CUSTOM_PLACE_ID_PREFIX) && !checkpoint.isStart && !checkpoint.isEnd,
        )
    }

    // Types not listed share the last icon.
    private fun placeIcon(type: String): Int = when (type) {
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
}
