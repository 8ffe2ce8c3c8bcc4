// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.Executor;

/** One document of the local store, by its path. */
public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return Paths.lastSegment(path);
    }

    public String getPath() {
        return path;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, Paths.check(path + "/" + collectionPath, false));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(firestore, path, firestore.store.read(path));
    }

    public Task<Void> set(Object data) {
        return set(data, SetOptions.OVERWRITE);
    }

    /**
     * Invalid data gives a failed task in this stub, whereas Firestore throws
     * IllegalArgumentException at the call.
     */
    public Task<Void> set(Object data, SetOptions options) {
        try {
            Writes.set(firestore.store, path, data, options);
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> update(Map<String, Object> data) {
        return applyUpdates(Writes.fieldUpdates(data));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return applyUpdates(Writes.fieldUpdates(field, value, moreFieldsAndValues));
    }

    private Task<Void> applyUpdates(Map<FieldPath, Object> updates) {
        try {
            Writes.update(firestore.store, path, updates);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> delete() {
        firestore.store.delete(path);
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(Listeners.mainThread(), MetadataChanges.EXCLUDE, listener);
    }

    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(executor, MetadataChanges.EXCLUDE, listener);
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(Listeners.mainThread(), metadataChanges, listener);
    }

    /**
     * MetadataChanges is ignored in this stub, unlike Firestore, where INCLUDE also delivers
     * metadata-only changes.
     */
    public ListenerRegistration addSnapshotListener(Executor executor, MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
        return Listeners.listen(firestore.store, executor, this::snapshot, listener);
    }

    /**
     * Only the path is compared in this stub; Firestore also requires the same Firestore instance.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
