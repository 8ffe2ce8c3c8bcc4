package app.ui.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text of a view, as a string resource or as literal text (the resource wins when both are set).
 */
public final class TextState {
    public final Integer textRes;
    public final CharSequence text;

    /**
     * Bits of mask select defaults: bit 1 makes textRes null, bit 2 makes text null.
     */
    public TextState(Integer textRes, CharSequence text, int mask) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        this.textRes = textRes;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextState)) {
            return false;
        }
        TextState other = (TextState) obj;
        return Intrinsics.areEqual(this.textRes, other.textRes) && Intrinsics.areEqual(this.text, other.text);
    }

    @Override
    public final int hashCode() {
        int result = this.textRes == null ? 0 : this.textRes.hashCode();
        return (result * 31) + (this.text == null ? 0 : this.text.hashCode());
    }

    @Override
    public final String toString() {
        return "TextState(textRes=" + this.textRes + ", text=" + ((Object) this.text) + ")";
    }
}
