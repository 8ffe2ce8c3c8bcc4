/*
 * Queries the Place subcollection under one Destination document for places whose IsActive field
 * equals true, suspends until Firestore answers, and maps the snapshot's documents to Place
 * models.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.toPlaces
import kotlinx.coroutines.tasks.await

suspend fun fetchPlaceActiveStatus(
    state: PlaceRepository,
    destinationId: String
): List<Place> {
    val value =
        state.firestore.collection("Destination")
            .document(destinationId)
            .collection("Place")
            .whereEqualTo(
                Place.Field.IsActive.invoke(),
                true
            )
            .get()
            .await()
    return value.documents.toPlaces()
}
