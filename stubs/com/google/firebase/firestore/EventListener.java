// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

/** Receives each new snapshot, or the error that ended listening. */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
