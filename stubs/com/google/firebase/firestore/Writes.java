// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localservices.LocalStore;

/** The three kinds of document write: set (replace or merge), update and delete. */
final class Writes {
    private Writes() {
    }

    static void set(LocalStore store, String path, Object data, SetOptions options) {
        if (data == null) throw new NullPointerException("Provided data must not be null.");
        // Server timestamp markers take the local clock's time as soon as the write runs;
        // Firestore uses the backend's commit time, and by default a pending write reads such a
        // field as null until then.
        Map<String, Object> fields = resolve(ClassMapper.toData(data), Timestamp.now());
        if (options.merge) {
            Map<String, Object> existing = store.read(path);
            if (existing != null) {
                merge(existing, fields);
                fields = existing;
            }
        }
        store.write(path, fields);
    }

    /** Fails with NOT_FOUND when the document does not exist, as Firestore's update does. */
    static void update(LocalStore store, String path, Map<FieldPath, Object> updates) throws FirebaseFirestoreException {
        Map<String, Object> existing = store.read(path);
        if (existing == null) {
            throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND);
        }
        Timestamp now = Timestamp.now();
        for (Map.Entry<FieldPath, Object> e : updates.entrySet()) {
            Object value = resolveValue(ClassMapper.toValue(e.getValue()), now);
            putPath(existing, e.getKey().segments, value);
        }
        store.write(path, existing);
    }

    static Map<FieldPath, Object> fieldUpdates(Map<String, Object> data) {
        Map<FieldPath, Object> updates = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) updates.put(FieldPath.fromDotSeparatedPath(e.getKey()), e.getValue());
        return updates;
    }

    static Map<FieldPath, Object> fieldUpdates(Object field, Object value, Object[] moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        Map<FieldPath, Object> updates = new LinkedHashMap<>();
        updates.put(toPath(field), value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) updates.put(toPath(moreFieldsAndValues[i]), moreFieldsAndValues[i + 1]);
        return updates;
    }

    private static FieldPath toPath(Object field) {
        if (field instanceof FieldPath) return (FieldPath) field;
        if (field instanceof String) return FieldPath.fromDotSeparatedPath((String) field);
        throw new IllegalArgumentException("Excepted field name at argument position but got " + field + " in call to update.");
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object old = target.get(e.getKey());
            if (old instanceof Map && e.getValue() instanceof Map) {
                merge((Map<String, Object>) old, (Map<String, Object>) e.getValue());
            } else {
                target.put(e.getKey(), e.getValue());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void putPath(Map<String, Object> target, List<String> segments, Object value) {
        Map<String, Object> map = target;
        for (int i = 0; i < segments.size() - 1; i++) {
            Object next = map.get(segments.get(i));
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                map.put(segments.get(i), next);
            }
            map = (Map<String, Object>) next;
        }
        map.put(segments.get(segments.size() - 1), value);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> resolve(Map<String, Object> data, Timestamp now) {
        return (Map<String, Object>) resolveValue(data, now);
    }

    /** Replaces @ServerTimestamp markers by the store's time. */
    @SuppressWarnings("unchecked")
    private static Object resolveValue(Object value, Timestamp now) {
        if (value == ClassMapper.SERVER_TIMESTAMP) return now;
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) out.put(e.getKey(), resolveValue(e.getValue(), now));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<Object>) value) out.add(resolveValue(item, now));
            return out;
        }
        return value;
    }
}
