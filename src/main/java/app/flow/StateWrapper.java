/*
 * Wraps a value in ConsumerRegistry and gives it back as a MapState. getState casts, so a wrapped
 * value that is not a MapState fails there with ClassCastException.
 */
package app.flow;

import app.flow2.MapState;

public final class StateWrapper extends ConsumerRegistry {
    public StateWrapper(MapState state) {
        super(state);
    }

    public StateWrapper(Object value) {
        super(value);
    }

    // The wrapped value as a state.
    public MapState getState() {
        return (MapState) value;
    }
}
