/*
 * Immutable text state made of visibility and enabled flags, a TextState and a ColorState, with
 * value-based equals, hashCode and toString over all four fields.
 */
package app.ui.state2;

import app.ui.state.ColorState;
import app.ui.state.TextState;

import kotlin.jvm.internal.Intrinsics;

public final class TextUiState {
    public final boolean isEnabled;
    public final boolean isVisible;
    public final ColorState textColorState;
    public final TextState textState;

    /**
     * i is a default mask: bit 1 forces isVisible false, bit 2 forces isEnabled false, and bit 4
     * replaces textState with new TextState(null, null, 3). textColorState is always a fresh
     * ColorState. Example: i = 5 keeps isEnabled but defaults the other two. The null check runs
     * after the defaults, so a null textState fails only when bit 4 is clear.
     */
    public TextUiState(boolean isVisible, boolean isEnabled, TextState textState, int i) {
        if ((i & 1) != 0) {
            isVisible = false;
        }
        if ((i & 2) != 0) {
            isEnabled = false;
        }
        if ((i & 4) != 0) {
            textState = new TextState(null, null, 3);
        }
        ColorState textColorState = new ColorState();
        Intrinsics.checkNotNullParameter(textState, "textState");
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.textState = textState;
        this.textColorState = textColorState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextUiState)) {
            return false;
        }
        TextUiState other = (TextUiState) obj;
        if (this.isVisible != other.isVisible) {
            return false;
        }
        if (this.isEnabled != other.isEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textState, other.textState)) {
            return false;
        }
        return Intrinsics.areEqual(this.textColorState, other.textColorState);
    }

    @Override
    public final int hashCode() {
        // Works out to ((isVisible * 31 + isEnabled) * 31 + textState) * 31 + textColorState, with
        // each term taken as its hashCode.
        return this.textColorState.hashCode() + ((this.textState.hashCode() + ((Boolean.hashCode(this.isVisible) * 31) + Boolean.hashCode(this.isEnabled)) * 31) * 31);
    }

    @Override
    public final String toString() {
        return "TextUiState(isVisible=" + this.isVisible + ", isEnabled=" + this.isEnabled + ", textState=" + this.textState + ", textColorState=" + this.textColorState + ")";
    }
}
