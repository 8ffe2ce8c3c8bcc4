/*
 * Immutable wrapper around a single visibility flag, compared, hashed and printed by that flag
 * alone.
 */
package app.ui.state;

import format.StringFormatter;

public final class ViewUiState {
    public final boolean isVisible;

    public ViewUiState(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ViewUiState) && this.isVisible == ((ViewUiState) obj).isVisible;
    }

    @Override
    public final int hashCode() {
        // Gives 1231 when visible and 1237 when hidden, the standard Boolean hash.
        return Boolean.hashCode(this.isVisible);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendBoolean(new StringBuilder("ViewUiState(isVisible="), this.isVisible, ')');
    }
}
