// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Field lookup, equality and the cross-type ordering Firestore uses for document values. */
final class Values {
    private Values() {
    }

    static boolean has(Map<String, Object> data, FieldPath path) {
        Object current = data;
        for (String segment : path.segments) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) return false;
            current = ((Map<?, ?>) current).get(segment);
        }
        return true;
    }

    static Object get(Map<String, Object> data, FieldPath path) {
        Object current = data;
        for (String segment : path.segments) {
            if (!(current instanceof Map)) return null;
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return a == null ? b == null : a.equals(b);
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof DocumentReference) return 6;
        if (v instanceof GeoPoint) return 7;
        if (v instanceof List) return 8;
        return 9;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 0: return 0;
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            case 2: {
                Number x = (Number) a;
                Number y = (Number) b;
                // Firestore sorts NaN before every other number, but Double.compare puts NaN after
                // positive infinity, so NaN sorts last among numbers here.
                if (x instanceof Double || y instanceof Double || x instanceof Float || y instanceof Float) {
                    return Double.compare(x.doubleValue(), y.doubleValue());
                }
                return Long.compare(x.longValue(), y.longValue());
            }
            case 3: return ((Timestamp) a).compareTo((Timestamp) b);
            // Firestore orders strings by their UTF-8 bytes, while String.compareTo goes by UTF-16
            // code units, so characters above U+FFFF can sort differently here than in Firestore.
            case 4: return ((String) a).compareTo((String) b);
            case 6: return ((DocumentReference) a).path.compareTo(((DocumentReference) b).path);
            case 7: return ((GeoPoint) a).compareTo((GeoPoint) b);
            case 8: {
                Iterator<Object> x = ((List<Object>) a).iterator();
                Iterator<Object> y = ((List<Object>) b).iterator();
                while (x.hasNext() && y.hasNext()) {
                    int c = compare(x.next(), y.next());
                    if (c != 0) return c;
                }
                return Boolean.compare(x.hasNext(), y.hasNext());
            }
            default: {
                Iterator<Map.Entry<String, Object>> x = new TreeMap<>((Map<String, Object>) a).entrySet().iterator();
                Iterator<Map.Entry<String, Object>> y = new TreeMap<>((Map<String, Object>) b).entrySet().iterator();
                while (x.hasNext() && y.hasNext()) {
                    Map.Entry<String, Object> ex = x.next();
                    Map.Entry<String, Object> ey = y.next();
                    int c = ex.getKey().compareTo(ey.getKey());
                    if (c == 0) c = compare(ex.getValue(), ey.getValue());
                    if (c != 0) return c;
                }
                return Boolean.compare(x.hasNext(), y.hasNext());
            }
        }
    }
}
