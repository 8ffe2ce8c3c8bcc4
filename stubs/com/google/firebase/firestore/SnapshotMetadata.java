// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

/** Snapshots of the local store are never from a cache and never have pending writes. */
public final class SnapshotMetadata {
    static final SnapshotMetadata CURRENT = new SnapshotMetadata();

    private SnapshotMetadata() {
    }

    public boolean hasPendingWrites() {
        return false;
    }

    public boolean isFromCache() {
        return false;
    }
}
