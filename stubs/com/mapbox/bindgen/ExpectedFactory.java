// Stand-in for the Mapbox Maps/Common SDK (bindgen), for this rebuild: a plain stand-in with the
// members the app calls; no rendering or network.
package com.mapbox.bindgen;

/** Makes Expected results. */
public final class ExpectedFactory {
    private ExpectedFactory() {
    }

    public static <E, V> Expected<E, V> createValue(V value) {
        return new Expected<>(null, value);
    }

    public static <E, V> Expected<E, V> createError(E error) {
        if (error == null) throw new IllegalArgumentException("error must not be null");
        return new Expected<>(error, null);
    }
}
