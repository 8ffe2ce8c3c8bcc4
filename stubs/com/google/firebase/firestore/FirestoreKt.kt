// Stand-in for Firebase Firestore's Kotlin extensions (com.google.firebase.firestore), for this
// rebuild: part of a small working local document store; written from the app's calls.
@file:JvmName("FirestoreKt")

package com.google.firebase.firestore

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The document mapped onto [T], or null when it does not exist. */
inline fun <reified T> DocumentSnapshot.toObject(): T? = toObject(T::class.java)

/** The query's snapshots as a flow: the current result first, then one per change. */
@JvmOverloads
fun Query.snapshots(metadataChanges: MetadataChanges = MetadataChanges.EXCLUDE): Flow<QuerySnapshot> = callbackFlow {
    val registration = addSnapshotListener({ it.run() }, metadataChanges) { snapshot, error ->
        if (error != null) close(error) else if (snapshot != null) trySend(snapshot)
    }
    awaitClose { registration.remove() }
}

/** The document's snapshots as a flow: the current state first, then one per change. */
@JvmOverloads
fun DocumentReference.snapshots(metadataChanges: MetadataChanges = MetadataChanges.EXCLUDE): Flow<DocumentSnapshot> = callbackFlow {
    val registration = addSnapshotListener({ it.run() }, metadataChanges) { snapshot, error ->
        if (error != null) close(error) else if (snapshot != null) trySend(snapshot)
    }
    awaitClose { registration.remove() }
}
