/*
 * Immutable value class wrapping one flag, isBackPressedEnabled. equals, hashCode and toString all
 * derive from it, so any two instances with the same flag are interchangeable, for example when
 * old and new state are compared.
 */
package app.ui.state2;

public final class FragmentUiState {
    public final boolean isBackPressedEnabled;

    public FragmentUiState(boolean isBackPressedEnabled) {
        this.isBackPressedEnabled = isBackPressedEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FragmentUiState)) {
            return false;
        }
        FragmentUiState other = (FragmentUiState) obj;
        return this.isBackPressedEnabled == other.isBackPressedEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isBackPressedEnabled);
    }

    @Override
    public final String toString() {
        return new StringBuilder("FragmentUiState(isBackPressedEnabled=").append(this.isBackPressedEnabled).append(')').toString();
    }
}
