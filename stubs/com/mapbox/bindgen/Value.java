// Stand-in for the Mapbox Maps/Common SDK (bindgen), for this rebuild: a plain stand-in with the
// members the app calls; no rendering or network.
package com.mapbox.bindgen;

import java.util.Objects;

/** A boxed value passed to the SDK (metadata, options). */
public final class Value {
    private final Object contents;

    public Value(String value) {
        this.contents = value;
    }

    public Value(long value) {
        this.contents = value;
    }

    public Value(double value) {
        this.contents = value;
    }

    public Value(boolean value) {
        this.contents = value;
    }

    public Object getContents() {
        return contents;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Value && Objects.equals(((Value) o).contents, contents);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(contents);
    }

    @Override
    public String toString() {
        return String.valueOf(contents);
    }
}
