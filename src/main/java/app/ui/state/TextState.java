package app.ui.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * A text given as a string resource or as the text itself; text wins when both are set.
 */
public final class TextState {
    public final Integer textRes;
    public final CharSequence text;

    public TextState(Integer textRes, CharSequence text) {
        this.textRes = textRes;
        this.text = text;
    }

    // Bits set in mask replace the given value with its default (1: textRes, 2: text, both null).
    public TextState(Integer textRes, CharSequence text, int mask) {
        this((mask & 1) != 0 ? null : textRes, (mask & 2) != 0 ? null : text);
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
        return (this.textRes == null ? 0 : this.textRes.hashCode()) * 31 + (this.text == null ? 0 : this.text.hashCode());
    }

    @Override
    public final String toString() {
        return "TextState(textRes=" + this.textRes + ", text=" + ((Object) this.text) + ")";
    }
}
