/*
 * Suspends on a Firestore read of Destination/destId/Place/placeId and maps the snapshot with
 * toPlace.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.toPlace
import kotlinx.coroutines.tasks.await

 suspend fun PlaceRepository.fetchDestinationCoroutine(destId: String, placeId: String) = firestore.collection("Destination")
    .document(destId).collection("Place").document(placeId).get().await().let { it.toPlace() }
