package app.ui.state;

/**
 * Elevation of an app bar; the default state leaves the bar's own elevation as it is, so all
 * default states are equal.
 */
public final class ElevationState {

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ElevationState;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "ElevationState()";
    }
}
