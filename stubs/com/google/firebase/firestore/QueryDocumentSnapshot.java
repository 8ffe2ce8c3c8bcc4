// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import java.util.Map;

/** A document in a query result; it always exists. */
public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        super(firestore, path, data);
    }

    @Override
    public <T> T toObject(Class<T> valueType) {
        T result = super.toObject(valueType);
        if (result == null) throw new IllegalStateException("Object in a QueryDocumentSnapshot should be non-null");
        return result;
    }
}
