/*
 * Converts Firestore snapshots into Place values that carry the document id.
 */
@file:JvmName("PlaceConverter")

package app.renvovex.core.data.model

import com.google.firebase.firestore.DocumentSnapshot

fun DocumentSnapshot.toPlace(): Place? {
    return takeIf { it.exists() }?.toObject(Place::class.java)?.copy(id = id)
}

/**
 * Missing or unmappable documents are dropped rather than returned as null.
 */
fun List<DocumentSnapshot>.toPlaces(): ArrayList<Place> {
    return this
        .filter { it.exists() }
        .mapNotNull { it.toPlace() }
        .toCollection(ArrayList())
}
