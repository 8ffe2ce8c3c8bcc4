/*
 * Value holder for elevation state. Each instance starts with its own new ElevationState, and
 * equality and hashing delegate entirely to that object, so two instances are equal exactly when
 * their ElevationState objects are equal.
 */
package app.ui.state2;

import app.ui.state.ElevationState;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarLayoutUiState {
    public final ElevationState elevationState = new ElevationState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppBarLayoutUiState)) {
            return false;
        }
        AppBarLayoutUiState other = (AppBarLayoutUiState) obj;
        return Intrinsics.areEqual(this.elevationState, other.elevationState);
    }

    @Override
    public final int hashCode() {
        return this.elevationState.hashCode();
    }

    @Override
    public final String toString() {
        return "AppBarLayoutUiState(elevationState=" + this.elevationState + ")";
    }
}
