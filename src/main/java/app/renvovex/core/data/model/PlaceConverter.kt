@file:JvmName("PlaceConverter")

package app.renvovex.core.data.model

import f8.i_2

fun i_2.toPlace(): Place? {
    // Returns null when a() is false. The decoded id is always replaced by d().
    return takeIf { it.a() }?.e(Place::class.java)?.copy(id = d())
}

fun List<i_2>.toPlaces(): ArrayList<Place> {
    // Items failing a() or converting to null are dropped. Order is kept.
    return this
        .filter { it.a() }
        .mapNotNull { it.toPlace() }
        .toCollection(ArrayList())
}
