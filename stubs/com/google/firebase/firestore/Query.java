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

        Filter(FieldPath field, Object value) {
            this.field = field;
            this.value = value;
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
        next.add(new Filter(fieldPath, ClassMapper.toValue(value)));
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

    public ListenerRegistration addSnapshotListener(Executor executor, MetadataChanges metadataChanges, EventListener<QuerySnapshot> listener) {
        return Listeners.listen(firestore.store, executor, this::snapshot, listener);
    }

    /** Runs the query against the store now. */
    QuerySnapshot snapshot() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        for (String path : firestore.store.list(collectionPath)) {
            Map<String, Object> data = firestore.store.read(path);
            if (data == null || !matches(data)) continue;
            matches.add(new QueryDocumentSnapshot(firestore, path, data));
        }
        Direction last = orders.isEmpty() ? Direction.ASCENDING : orders.get(orders.size() - 1).direction;
        matches.sort((a, b) -> {
            for (Order order : orders) {
                int c = Values.compare(Values.get(a.data, order.field), Values.get(b.data, order.field));
                if (c != 0) return order.direction == Direction.ASCENDING ? c : -c;
            }
            int c = a.getId().compareTo(b.getId());
            return last == Direction.ASCENDING ? c : -c;
        });
        return new QuerySnapshot(this, matches);
    }

    private boolean matches(Map<String, Object> data) {
        for (Filter filter : filters) {
            if (!Values.has(data, filter.field) || !Values.equal(Values.get(data, filter.field), filter.value)) return false;
        }
        // Documents without an ordered-by field are left out, as in Firestore.
        for (Order order : orders) {
            if (!Values.has(data, order.field)) return false;
        }
        return true;
    }
}
