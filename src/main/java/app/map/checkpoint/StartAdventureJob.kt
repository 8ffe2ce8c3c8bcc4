/*
 * Starts a planned adventure while the user is inside the destination's region, records the first
 * checkpoint, and reports the outcome through events. A status other than planned returns
 * silently, and a location outside the region logs and triggers noLocationEvent. Every later step
 * runs in one runCatching, so any failure in loading or writing triggers
 * adventureStartFailedEvent.
 */
package app.map.checkpoint

import app.renvovex.core.data.repository.getPlace
import android.location.Location
import androidx.lifecycle.viewModelScope
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.Place
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import com.google.firebase.firestore.GeoPoint
import app.renvovex.marker.MapMarkersKt
import factory.fromLocation
import factory.fromPlace
import flow.FlowUtils.trigger
import kotlinx.coroutines.launch

suspend fun MapViewModel.startAdventureJob(
    value: Pair<Pair<Pair<Destination, Adventure>, Pair<List<Place>, Location>>, String>,
) {
    val (setup, userId) = value
    val (destinationAdventure, placesLocation) = setup
    val (destination, adventure) = destinationAdventure
    val (places, location) = placesLocation

    if (adventure.status != "planned") return

    // The adventure only starts while the user is inside the destination's region
    if (!(location.latitude < destination.regionNorthEast.latitude &&
            location.latitude > destination.regionSouthWest.latitude &&
            location.longitude < destination.regionNorthEast.longitude &&
            location.longitude > destination.regionSouthWest.longitude)
    ) {
        // The bounds are strict, so a point exactly on an edge counts as outside; for example,
        // latitudes 10 to 20 reject latitude 20.
        logger.log(null, "no location when starting adventure")
        trigger(noLocationEvent)
        return
    }

    runCatching {
        // A blank id means no route. A non-blank id the repository cannot find throws and leads to
        // the failure event.
        val route = if (routeId.value.isBlank()) {
            null
        } else {
            requireNotNull(routeRepository.getRoute(destinationId, routeId.value))
        }
        val place = if (placeId.value.isBlank()) {
            null
        } else {
            requireNotNull(placeRepository.getPlace(destinationId, placeId.value))
        }
        // The observation restart is launched before startAdventure, runs alongside it in
        // viewModelScope, and sits outside this runCatching.
        viewModelScope.launch {
            observeAdventureJob()
        }
        adventureRepository.startAdventure(
            userId,
            adventureId,
            route,
            GeoPoint(location.latitude, location.longitude),
            place,
            adventure.destinationName,
        )

        val nearest = MapMarkersKt.findNearestPlace(location, places)
        // The first checkpoint is placed at the nearest place when one exists, otherwise at the
        // raw location.
        val checkpoint = if (nearest != null) {
            Checkpoint.fromPlace(adventureId, destinationId, nearest, true)
        } else {
            Checkpoint.fromLocation(adventureId, destinationId, location, null, true, false)
        }
        checkpointRepository.addCheckpoint(userId, checkpoint)
    }.onSuccess {
        trigger(adventureStartedEvent)
    }.onFailure {
        trigger(adventureStartFailedEvent)
    }
}
