/*
 * Immutable holder for a list of item states. Equality and hashing delegate to the list's own
 * equals and hashCode, so results depend on element order and on each element's equals. Mutating
 * the stored list changes the hash.
 */
package app.ui.state2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewUiState {
    public final List itemStates;

    public RecyclerViewUiState(List itemStates) {
        this.itemStates = itemStates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecyclerViewUiState)) {
            return false;
        }
        RecyclerViewUiState other = (RecyclerViewUiState) obj;
        return Intrinsics.areEqual(this.itemStates, other.itemStates);
    }

    @Override
    public final int hashCode() {
        return this.itemStates.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("RecyclerViewUiState(itemStates=").append(this.itemStates).append(')').toString();
    }
}
