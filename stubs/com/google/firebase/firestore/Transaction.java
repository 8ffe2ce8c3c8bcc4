// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Reads and buffered writes of one FirebaseFirestore.runTransaction call. */
public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private interface Write {
        void apply() throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    private final List<Write> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        if (!writes.isEmpty()) {
            throw new FirebaseFirestoreException("Firestore transactions require all reads to be executed before all writes.", FirebaseFirestoreException.Code.INVALID_ARGUMENT);
        }
        return documentRef.snapshot();
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        return set(documentRef, data, SetOptions.OVERWRITE);
    }

    public Transaction set(DocumentReference documentRef, Object data, SetOptions options) {
        writes.add(() -> Writes.set(firestore.store, documentRef.path, data, options));
        return this;
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        Map<FieldPath, Object> updates = Writes.fieldUpdates(data);
        writes.add(() -> Writes.update(firestore.store, documentRef.path, updates));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        Map<FieldPath, Object> updates = Writes.fieldUpdates(field, value, moreFieldsAndValues);
        writes.add(() -> Writes.update(firestore.store, documentRef.path, updates));
        return this;
    }

    public Transaction delete(DocumentReference documentRef) {
        writes.add(() -> firestore.store.delete(documentRef.path));
        return this;
    }

    /** Applies the buffered writes; called while the store holds back every other write. */
    void commit() throws FirebaseFirestoreException {
        for (Write write : writes) write.apply();
    }
}
