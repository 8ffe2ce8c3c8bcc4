// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

/** Whether listeners also hear metadata-only changes (the local store has none). */
public enum MetadataChanges {
    EXCLUDE,
    INCLUDE
}
