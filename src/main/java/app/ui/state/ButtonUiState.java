/*
 * Immutable snapshot of a button's visibility, enabled flag, text and optional icon resource,
 * compared and hashed by content. One constructor fills defaults by mask and the other takes every
 * field, while copy derives a changed snapshot from an existing one.
 */
package app.ui.state;

import utils.CommonUtils;
import text.StringBuilderUtils;

public final class ButtonUiState {
    public final boolean isVisible;
    public final boolean isEnabled;
    public final CharSequence text;
    /**
     * May be null, meaning no icon; hashCode counts null as 0.
     */
    public final Integer iconRes;

    // Bits set in mask replace the given value with its default.
    public ButtonUiState(boolean isVisible, boolean isEnabled, CharSequence text, int mask) {
        // Bit 1 forces isVisible false, bit 2 forces isEnabled false and bit 4 forces empty text,
        // and iconRes always starts null. For example, mask 5 with text "Go" gives a hidden button
        // with empty text that keeps the given enabled flag.
        this((mask & 1) != 0 ? false : isVisible, (mask & 2) != 0 ? false : isEnabled, (mask & 4) != 0 ? "" : text, null);
    }

    public ButtonUiState(boolean isVisible, boolean isEnabled, CharSequence text, Integer iconRes) {
        CommonUtils.checkParameterNotNull(text, "text");
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.text = text;
        this.iconRes = iconRes;
    }

    // Bits set in mask keep the value of source instead of the given one.
    public static ButtonUiState copy(ButtonUiState source, boolean isEnabled, CharSequence text, int mask) {
        // Only bit 4 is read: isEnabled always comes from the argument, while isVisible and
        // iconRes always come from source.
        boolean isVisible = source.isVisible;
        if ((mask & 4) != 0) {
            text = source.text;
        }
        Integer iconRes = source.iconRes;
        source.getClass();
        CommonUtils.checkParameterNotNull(text, "text");
        return new ButtonUiState(isVisible, isEnabled, text, iconRes);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonUiState)) {
            return false;
        }
        ButtonUiState buttonUiState = (ButtonUiState) obj;
        boolean otherVisible = buttonUiState.isVisible;
        if (this.isVisible != otherVisible) {
            return false;
        }
        if (this.isEnabled != buttonUiState.isEnabled) {
            return false;
        }
        if (!CommonUtils.equalsNullSafe(this.text, buttonUiState.text)) {
            return false;
        }
        return CommonUtils.equalsNullSafe(this.iconRes, buttonUiState.iconRes);
    }

    @Override
    public final int hashCode() {
        int iHashCode = (this.text.hashCode() + StringBuilderUtils.combineHash(this.isEnabled, Boolean.hashCode(this.isVisible) * 31, 31)) * 31;
        Integer num = this.iconRes;
        return iHashCode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "ButtonUiState(isVisible=" + this.isVisible + ", isEnabled=" + this.isEnabled + ", text=" + ((Object) this.text) + ", iconRes=" + this.iconRes + ")";
    }
}
