/*
 * Immutable snapshot of a check box's visibility, enabled and checked flags, compared and hashed
 * by those three values. copy derives a new snapshot from an existing one, with a mask choosing
 * which flags come from the source.
 */
package app.ui.state;

import text.StringBuilderUtils;
import format.StringFormatter;

public final class CheckBoxUiState {
    public final boolean isVisible;
    public final boolean isEnabled;
    public final boolean isChecked;

    public CheckBoxUiState(boolean isVisible, boolean isEnabled, boolean isChecked) {
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
    }

    // Bits set in mask keep the value of source instead of the given one.
    public static CheckBoxUiState copy(CheckBoxUiState source, boolean isEnabled, boolean isChecked, int mask) {
        // isVisible always comes from source; bit 2 keeps source's isEnabled and bit 4 keeps
        // source's isChecked. For example, copy(s, true, false, 4) enables the box but leaves its
        // checked state as it was in s.
        boolean isVisible = source.isVisible;
        if ((mask & 2) != 0) {
            isEnabled = source.isEnabled;
        }
        if ((mask & 4) != 0) {
            isChecked = source.isChecked;
        }
        source.getClass();
        return new CheckBoxUiState(isVisible, isEnabled, isChecked);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckBoxUiState)) {
            return false;
        }
        CheckBoxUiState checkBoxUiState = (CheckBoxUiState) obj;
        boolean otherVisible = checkBoxUiState.isVisible;
        if (this.isVisible != otherVisible) {
            return false;
        }
        if (this.isEnabled != checkBoxUiState.isEnabled) {
            return false;
        }
        return this.isChecked == checkBoxUiState.isChecked;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three flags that equals compares, so equal snapshots give equal hashes.
        return Boolean.hashCode(this.isChecked) + StringBuilderUtils.combineHash(this.isEnabled, Boolean.hashCode(this.isVisible) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CheckBoxUiState(isVisible=");
        sb.append(this.isVisible);
        sb.append(", isEnabled=");
        sb.append(this.isEnabled);
        sb.append(", isChecked=");
        return StringFormatter.appendBoolean(sb, this.isChecked, ')');
    }
}
