/*
 * Immutable snapshot of an input layout's visibility, enabled flag and three optional texts:
 * prefix, helper text and error message. None of the texts is checked for null, and equals and
 * hashCode treat null as a value of its own. The mask constructor builds an initial state, and
 * copy changes the enabled flag and error message while keeping the prefix and helper text.
 */
package app.ui.state;

import utils.CommonUtils;
import text.StringBuilderUtils;

public final class InputLayoutUiState {
    public final boolean isVisible;
    public final boolean isEnabled;
    public final CharSequence prefix;
    public final CharSequence helperText;
    public final CharSequence errorMessage;

    // Bits set in mask replace the given value with its default.
    public InputLayoutUiState(boolean isVisible, boolean isEnabled, CharSequence helperText, int mask) {
        // Bit 1 forces isVisible false, bit 2 forces isEnabled false and bit 8 forces helperText
        // null; bit 4 is not read, and prefix and errorMessage always start null.
        this((mask & 1) != 0 ? false : isVisible, (mask & 2) != 0 ? false : isEnabled, null, (mask & 8) != 0 ? null : helperText, null);
    }

    public InputLayoutUiState(boolean isVisible, boolean isEnabled, CharSequence prefix, CharSequence helperText, CharSequence errorMessage) {
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.prefix = prefix;
        this.helperText = helperText;
        this.errorMessage = errorMessage;
    }

    // Bits set in mask keep the value of source instead of the given one.
    public static InputLayoutUiState copy(InputLayoutUiState source, boolean isEnabled, CharSequence errorMessage, int mask) {
        // Bit 2 keeps source's isEnabled and bit 16 keeps its error message; with mask 2 and a
        // null errorMessage, the copy keeps the enabled flag and clears the error.
        boolean isVisible = source.isVisible;
        if ((mask & 2) != 0) {
            isEnabled = source.isEnabled;
        }
        CharSequence prefix = source.prefix;
        CharSequence helperText = source.helperText;
        if ((mask & 16) != 0) {
            errorMessage = source.errorMessage;
        }
        source.getClass();
        return new InputLayoutUiState(isVisible, isEnabled, prefix, helperText, errorMessage);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputLayoutUiState)) {
            return false;
        }
        InputLayoutUiState inputLayoutUiState = (InputLayoutUiState) obj;
        boolean otherVisible = inputLayoutUiState.isVisible;
        if (this.isVisible != otherVisible) {
            return false;
        }
        if (this.isEnabled != inputLayoutUiState.isEnabled) {
            return false;
        }
        if (!CommonUtils.equalsNullSafe(this.prefix, inputLayoutUiState.prefix)) {
            return false;
        }
        if (!CommonUtils.equalsNullSafe(this.helperText, inputLayoutUiState.helperText)) {
            return false;
        }
        return CommonUtils.equalsNullSafe(this.errorMessage, inputLayoutUiState.errorMessage);
    }

    @Override
    public final int hashCode() {
        CharSequence prefixText = this.prefix;
        // Null texts add 0, and the running value is multiplied by 31 after each field, so the
        // same value in different positions weighs differently.
        int iHashCode = (StringBuilderUtils.combineHash(this.isEnabled, Boolean.hashCode(this.isVisible) * 31, 31) + (prefixText == null ? 0 : prefixText.hashCode())) * 31;
        CharSequence charSequence2 = this.helperText;
        int iHashCode2 = (iHashCode + (charSequence2 == null ? 0 : charSequence2.hashCode())) * 31;
        CharSequence charSequence3 = this.errorMessage;
        return iHashCode2 + (charSequence3 != null ? charSequence3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "InputLayoutUiState(isVisible=" + this.isVisible + ", isEnabled=" + this.isEnabled + ", prefix=" + ((Object) this.prefix) + ", helperText=" + ((Object) this.helperText) + ", errorMessage=" + ((Object) this.errorMessage) + ")";
    }
}
