// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads and buffered writes of one FirebaseFirestore.runTransaction call. */
public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private interface Change {
        void apply() throws FirebaseFirestoreException;
    }

    private static final class Write {
        final String path;
        final Change change;

        Write(String path, Change change) {
            this.path = path;
            this.change = change;
        }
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
        // The data object is converted only when commit runs. Changes made to it before the
        // transaction function returns are therefore written, and data that cannot be converted
        // fails the task at that point. Firestore's Transaction.set converts the data when it is
        // called and throws at once.
        writes.add(new Write(documentRef.path, () -> Writes.set(firestore.store, documentRef.path, data, options)));
        return this;
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        Map<FieldPath, Object> updates = Writes.fieldUpdates(data);
        writes.add(new Write(documentRef.path, () -> Writes.update(firestore.store, documentRef.path, updates)));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        Map<FieldPath, Object> updates = Writes.fieldUpdates(field, value, moreFieldsAndValues);
        writes.add(new Write(documentRef.path, () -> Writes.update(firestore.store, documentRef.path, updates)));
        return this;
    }

    public Transaction delete(DocumentReference documentRef) {
        writes.add(new Write(documentRef.path, () -> firestore.store.delete(documentRef.path)));
        return this;
    }

    /**
     * Applies the buffered writes; called while the store holds back every other write. When one
     * fails, the documents already written are put back, so nothing is applied.
     */
    void commit() throws FirebaseFirestoreException {
        Map<String, Map<String, Object>> before = new LinkedHashMap<>();
        for (Write write : writes) {
            if (!before.containsKey(write.path)) before.put(write.path, firestore.store.read(write.path));
        }
        try {
            for (Write write : writes) write.change.apply();
        } catch (FirebaseFirestoreException | RuntimeException e) {
            for (Map.Entry<String, Map<String, Object>> old : before.entrySet()) {
                if (old.getValue() == null) firestore.store.delete(old.getKey());
                else firestore.store.write(old.getKey(), old.getValue());
            }
            throw e;
        }
    }
}
