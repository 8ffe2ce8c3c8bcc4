/*
 * Immutable visible, enabled and clickable flags, with value-based equals, hashCode and toString
 * over all three.
 */
package app.ui.state2;

public final class ViewUiState {
    public final boolean isClickable;
    public final boolean isEnabled;
    public final boolean isVisible;

    /**
     * Mask constructor: bit 1 forces isVisible false, bit 2 forces isEnabled false, and
     * isClickable is always false here. Example: (true, true, 2) gives visible, not enabled and
     * not clickable.
     */
    public ViewUiState(boolean isVisible, boolean isEnabled, int i) {
        this((i & 1) != 0 ? false : isVisible, (i & 2) != 0 ? false : isEnabled, false);
    }

    public ViewUiState(boolean isVisible, boolean isEnabled, boolean isClickable) {
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.isClickable = isClickable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewUiState)) {
            return false;
        }
        ViewUiState other = (ViewUiState) obj;
        if (this.isVisible != other.isVisible) {
            return false;
        }
        if (this.isEnabled != other.isEnabled) {
            return false;
        }
        return this.isClickable == other.isClickable;
    }

    @Override
    public final int hashCode() {
        // Works out to (isVisible * 31 + isEnabled) * 31 + isClickable, with Boolean.hashCode
        // applied to each flag.
        return Boolean.hashCode(this.isClickable) + ((Boolean.hashCode(this.isVisible) * 31) + Boolean.hashCode(this.isEnabled)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ViewUiState(isVisible=");
        sb.append(this.isVisible);
        sb.append(", isEnabled=");
        sb.append(this.isEnabled);
        sb.append(", isClickable=");
        return sb.append(this.isClickable).append(')').toString();
    }
}
