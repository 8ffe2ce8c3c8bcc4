/*
 * Immutable snapshot of an input field's enabled flag and non-null text, compared and hashed by
 * both values. It has a mask constructor for the initial state and a mask-driven copy.
 */
package app.ui.state;

import utils.CommonUtils;

public final class InputUiState {
    public final boolean isEnabled;
    public final CharSequence text;

    public InputUiState(CharSequence text, boolean isEnabled) {
        CommonUtils.checkParameterNotNull(text, "text");
        this.isEnabled = isEnabled;
        this.text = text;
    }

    // Bit 1 of mask replaces the given value with its default.
    public InputUiState(boolean isEnabled, int mask) {
        // Text always starts empty, so only the enabled flag can be set here.
        this("", (mask & 1) != 0 ? false : isEnabled);
    }

    // Bits set in mask keep the value of source instead of the given one.
    public static InputUiState copy(InputUiState source, boolean isEnabled, String str, int mask) {
        // The bits differ from the sibling classes: bit 1 keeps source's isEnabled and bit 2 keeps
        // its text, so mask 3 copies source unchanged.
        CharSequence newText = str;
        if ((mask & 1) != 0) {
            isEnabled = source.isEnabled;
        }
        if ((mask & 2) != 0) {
            newText = source.text;
        }
        source.getClass();
        CommonUtils.checkParameterNotNull(newText, "text");
        return new InputUiState(newText, isEnabled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputUiState)) {
            return false;
        }
        InputUiState inputUiState = (InputUiState) obj;
        if (this.isEnabled != inputUiState.isEnabled) {
            return false;
        }
        return CommonUtils.equalsNullSafe(this.text, inputUiState.text);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so an enabled field with text
        // "a" hashes to 97 + 1231 × 31 = 38258.
        return this.text.hashCode() + (Boolean.hashCode(this.isEnabled) * 31);
    }

    @Override
    public final String toString() {
        return "InputUiState(isEnabled=" + this.isEnabled + ", text=" + ((Object) this.text) + ")";
    }
}
