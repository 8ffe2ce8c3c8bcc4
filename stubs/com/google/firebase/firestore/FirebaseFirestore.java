// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import localservices.LocalServices;
import localservices.LocalStore;

/** Entry point to the local document store shared with the backend replacement. */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final LocalStore store;

    private FirebaseFirestore(LocalStore store) {
        this.store = store;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            LocalServices.startFromSettings();
            instance = new FirebaseFirestore(LocalStore.get());
        }
        return instance;
    }

    /** A collection by its path, e.g. "User" or "User/uid/Adventure". */
    public CollectionReference collection(String collectionPath) {
        String path = Paths.check(collectionPath, false);
        return new CollectionReference(this, path);
    }

    /** A document by its path, e.g. "User/uid". */
    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, Paths.check(documentPath, true));
    }

    /**
     * Runs the function against the store with every other write held back, then applies its
     * writes together; a thrown exception fails the task and applies nothing.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        Transaction transaction = new Transaction(this);
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        store.batch(() -> {
            try {
                result[0] = updateFunction.apply(transaction);
                transaction.commit();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) return Tasks.forException(failure[0]);
        @SuppressWarnings("unchecked")
        TResult value = (TResult) result[0];
        return Tasks.forResult(value);
    }
}
