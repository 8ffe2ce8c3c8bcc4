// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import localservices.LocalStore;

/** A collection of the local store; also the query over all of its documents. */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public String getId() {
        return Paths.lastSegment(collectionPath);
    }

    public String getPath() {
        return collectionPath;
    }

    /** A new document with a generated id. */
    public DocumentReference document() {
        return new DocumentReference(firestore, collectionPath + "/" + LocalStore.newId());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, Paths.check(collectionPath + "/" + documentPath, true));
    }

    /** Writes the data to a new document with a generated id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document();
        try {
            Writes.set(firestore.store, reference.path, data, SetOptions.OVERWRITE);
            return Tasks.forResult(reference);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
