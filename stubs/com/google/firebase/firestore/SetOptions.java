// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

/** How set() treats an existing document: replace it, or merge the given fields into it. */
public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions(true);
    static final SetOptions OVERWRITE = new SetOptions(false);

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
