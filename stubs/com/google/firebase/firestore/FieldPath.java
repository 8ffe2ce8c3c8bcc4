// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A path to a (possibly nested) field of a document. */
public final class FieldPath {
    final List<String> segments;

    private FieldPath(List<String> segments) {
        this.segments = segments;
    }

    private static final FieldPath DOCUMENT_ID = new FieldPath(Collections.singletonList("__name__"));

    /** Stands for the document's id in queries. */
    public static FieldPath documentId() {
        return DOCUMENT_ID;
    }

    boolean isDocumentId() {
        return this == DOCUMENT_ID;
    }

    public static FieldPath of(String... fieldNames) {
        if (fieldNames.length == 0) throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        for (String name : fieldNames) {
            if (name == null || name.isEmpty()) throw new IllegalArgumentException("Invalid field name in FieldPath.of()");
        }
        return new FieldPath(Collections.unmodifiableList(Arrays.asList(fieldNames.clone())));
    }

    /** "a.b" names field b inside map field a. */
    static FieldPath fromDotSeparatedPath(String path) {
        if (path == null || path.isEmpty() || path.startsWith(".") || path.endsWith(".") || path.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + path + ").");
        }
        return of(path.split("\\."));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && ((FieldPath) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
