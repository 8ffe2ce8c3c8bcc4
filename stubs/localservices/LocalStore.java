// Stand-in for the Firestore backend, for this rebuild: the one in-memory document store that the
// Firestore replacement (com.google.firebase.firestore) and the backend REST replacement
// (LocalBackend) both read and write, so what one writes the other reads.
package localservices;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.GeoPoint;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Documents are kept by their full path ("User/u1/Adventure/a1") as maps of Firestore values:
 * String, Long, Double, Boolean, Timestamp, GeoPoint, List, Map (and DocumentReference).
 * Every change is announced to the watchers after the store's lock is released.
 */
public final class LocalStore {
    private static final LocalStore INSTANCE = new LocalStore();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Runnable> watchers = new CopyOnWriteArrayList<>();
    /** Above 0 while a batch runs (on the thread holding the lock); changes are announced at its end. */
    private int batchDepth;

    public static LocalStore get() {
        return INSTANCE;
    }

    /** A new 20-character document id, like the ones Firestore generates. */
    public static String newId() {
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++) sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return sb.toString();
    }

    public void addWatcher(Runnable watcher) {
        watchers.add(watcher);
    }

    public void removeWatcher(Runnable watcher) {
        watchers.remove(watcher);
    }

    private void changed() {
        for (Runnable watcher : watchers) watcher.run();
    }

    /** A copy of the document's data, or null when there is no such document. */
    public synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : copyMap(data);
    }

    /** Paths of the documents directly inside the collection, in id order. */
    public synchronized List<String> list(String collectionPath) {
        String prefix = collectionPath + "/";
        List<String> paths = new ArrayList<>();
        for (String path : documents.tailMap(prefix, true).keySet()) {
            if (!path.startsWith(prefix)) break;
            if (path.indexOf('/', prefix.length()) < 0) paths.add(path);
        }
        return paths;
    }

    /** The document at the path and every document below it. */
    public synchronized List<String> listTree(String documentPath) {
        List<String> paths = new ArrayList<>();
        if (documents.containsKey(documentPath)) paths.add(documentPath);
        String prefix = documentPath + "/";
        for (String path : documents.tailMap(prefix, true).keySet()) {
            if (!path.startsWith(prefix)) break;
            paths.add(path);
        }
        return paths;
    }

    /** Replaces (or creates) the document. */
    public void write(String path, Map<String, Object> data) {
        synchronized (this) {
            documents.put(path, copyMap(data));
            if (batchDepth > 0) return;
        }
        changed();
    }

    /** Runs a group of changes at once, announcing them once. */
    public void batch(Runnable changes) {
        synchronized (this) {
            batchDepth++;
            try {
                changes.run();
            } finally {
                batchDepth--;
            }
            if (batchDepth > 0) return;
        }
        changed();
    }

    /** Removes the document; its subcollections stay, as in Firestore. */
    public void delete(String path) {
        boolean removed;
        synchronized (this) {
            removed = documents.remove(path) != null;
            if (batchDepth > 0) return;
        }
        if (removed) changed();
    }

    /** Removes every document (a test's fresh start). */
    public void clear() {
        synchronized (this) {
            documents.clear();
        }
        changed();
    }

    public synchronized int size() {
        return documents.size();
    }

    /**
     * Loads a data file: {"documents": {"Path/id": {fields}}, "storage": {...}}. Field values may
     * use {"$timestamp": "2024-06-01T07:00:00Z"} and {"$geopoint": [latitude, longitude]}.
     */
    @SuppressWarnings("unchecked")
    public void load(Path file) throws IOException {
        Object root = Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        if (!(root instanceof Map)) throw new IOException("data file must hold a JSON object: " + file);
        Object docs = ((Map<String, Object>) root).get("documents");
        if (docs instanceof Map) {
            synchronized (this) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) docs).entrySet()) {
                    String path = e.getKey();
                    if (path.split("/").length % 2 != 0) throw new IOException("not a document path: " + path);
                    documents.put(path, (Map<String, Object>) fromJson(e.getValue()));
                }
            }
            changed();
        }
    }

    /** Turns parsed JSON into Firestore values, decoding the $timestamp and $geopoint forms. */
    @SuppressWarnings("unchecked")
    public static Object fromJson(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            if (map.size() == 1 && map.containsKey("$timestamp")) {
                Instant instant = Instant.parse((String) map.get("$timestamp"));
                return new Timestamp(instant.getEpochSecond(), instant.getNano());
            }
            if (map.size() == 1 && map.containsKey("$geopoint")) {
                List<Object> pair = (List<Object>) map.get("$geopoint");
                return new GeoPoint(((Number) pair.get(0)).doubleValue(), ((Number) pair.get(1)).doubleValue());
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), fromJson(e.getValue()));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<Object>) value) out.add(fromJson(item));
            return out;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) copy.put(e.getKey(), copyValue(e.getValue()));
        return copy;
    }

    @SuppressWarnings("unchecked")
    public static Object copyValue(Object value) {
        if (value instanceof Map) return copyMap((Map<String, Object>) value);
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) copy.add(copyValue(item));
            return copy;
        }
        return value;
    }
}
