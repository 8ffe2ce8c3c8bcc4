/*
 * Immutable value class around a single isEnabled flag. equals compares the flag, hashCode uses
 * Boolean.hashCode and toString prints it, so any two instances built with the same flag are
 * equal.
 */
package app.ui.state2;

public final class ShimmerLayoutUiState {
    public final boolean isEnabled;

    public ShimmerLayoutUiState(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShimmerLayoutUiState)) {
            return false;
        }
        ShimmerLayoutUiState other = (ShimmerLayoutUiState) obj;
        return this.isEnabled == other.isEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ShimmerLayoutUiState(isEnabled=").append(this.isEnabled).append(')').toString();
    }
}
