// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/** Equality filters and orderings over one collection of the local store. */
public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private static final class Filter {
        final FieldPath field;
        final Object value;
        /** True for whereIn: value is the list of accepted values. */
        final boolean in;

        Filter(FieldPath field, Object value, boolean in) {
            this.field = field;
            this.value = value;
            this.in = in;
        }

        boolean accepts(Object fieldValue) {
            if (!in) return Values.equal(fieldValue, value);
            for (Object candidate : (List<?>) value) {
                if (Values.equal(fieldValue, candidate)) return true;
            }
            return false;
        }
    }

    private static final class Order {
        final FieldPath field;
        final Direction direction;

        Order(FieldPath field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList());
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public Query whereEqualTo(String field, Object value) {
        return whereEqualTo(FieldPath.fromDotSeparatedPath(field), value);
    }

    public Query whereEqualTo(FieldPath fieldPath, Object value) {
        List<Filter> next = new ArrayList<>(filters);
        next.add(new Filter(fieldPath, ClassMapper.toValue(value), false));
        return new Query(firestore, collectionPath, next, orders);
    }

    public Query whereIn(String field, List<? extends Object> values) {
        return whereIn(FieldPath.fromDotSeparatedPath(field), values);
    }

    /** Documents whose field equals one of the values (at most 30, as in Firestore). */
    public Query whereIn(FieldPath fieldPath, List<? extends Object> values) {
        if (values == null || values.isEmpty() || values.size() > 30) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for 'in' filters, with at most 30 elements.");
        }
        List<Filter> next = new ArrayList<>(filters);
        next.add(new Filter(fieldPath, ClassMapper.toValue(values), true));
        return new Query(firestore, collectionPath, next, orders);
    }

    public Query orderBy(String field) {
        return orderBy(FieldPath.fromDotSeparatedPath(field), Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        return orderBy(FieldPath.fromDotSeparatedPath(field), direction);
    }

    public Query orderBy(FieldPath fieldPath) {
        return orderBy(fieldPath, Direction.ASCENDING);
    }

    public Query orderBy(FieldPath fieldPath, Direction direction) {
        if (direction == null) throw new NullPointerException("Provided direction must not be null.");
        List<Order> next = new ArrayList<>(orders);
        next.add(new Order(fieldPath, direction));
        return new Query(firestore, collectionPath, filters, next);
    }

    /**
     * Returns a task that is already complete, since the store is read at once on the calling
     * thread. Firestore's task completes later, after it reads from the server or the cache.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(Listeners.mainThread(), MetadataChanges.EXCLUDE, listener);
    }

    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(executor, MetadataChanges.EXCLUDE, listener);
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(Listeners.mainThread(), metadataChanges, listener);
    }

    /**
     * The metadataChanges argument is ignored here. Firestore given MetadataChanges.INCLUDE also
     * fires events when only a snapshot's metadata changes.
     */
    public ListenerRegistration addSnapshotListener(Executor executor, MetadataChanges metadataChanges, EventListener<QuerySnapshot> listener) {
        return Listeners.listen(firestore.store, executor, this::snapshot, listener);
    }

    /** Runs the query against the store now. */
    QuerySnapshot snapshot() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        for (String path : firestore.store.list(collectionPath)) {
            Map<String, Object> data = firestore.store.read(path);
            if (data == null) continue;
            QueryDocumentSnapshot document = new QueryDocumentSnapshot(firestore, path, data);
            if (matches(document)) matches.add(document);
        }
        Direction last = orders.isEmpty() ? Direction.ASCENDING : orders.get(orders.size() - 1).direction;
        matches.sort((a, b) -> {
            for (Order order : orders) {
                int c = Values.compare(value(a, order.field), value(b, order.field));
                if (c != 0) return order.direction == Direction.ASCENDING ? c : -c;
            }
            int c = a.getId().compareTo(b.getId());
            return last == Direction.ASCENDING ? c : -c;
        });
        return new QuerySnapshot(this, matches);
    }

    private static boolean has(DocumentSnapshot document, FieldPath field) {
        return field.isDocumentId() || Values.has(document.data, field);
    }

    /** The field's value; FieldPath.documentId() gives the document id. */
    private static Object value(DocumentSnapshot document, FieldPath field) {
        return field.isDocumentId() ? document.getId() : Values.get(document.data, field);
    }

    private boolean matches(DocumentSnapshot document) {
        for (Filter filter : filters) {
            if (!has(document, filter.field) || !filter.accepts(value(document, filter.field))) return false;
        }
        // Documents without an ordered-by field are left out, as in Firestore.
        for (Order order : orders) {
            if (!has(document, order.field)) return false;
        }
        return true;
    }
}
