package app.ui.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * A color given as a color resource or as the color value; the resource wins, and with neither the
 * view keeps its own color.
 */
public final class ColorState {
    public final Integer colorRes;
    public final Integer color;

    public ColorState(Integer colorRes, Integer color) {
        this.colorRes = colorRes;
        this.color = color;
    }

    public ColorState() {
        this(null, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorState)) {
            return false;
        }
        ColorState other = (ColorState) obj;
        return Intrinsics.areEqual(this.colorRes, other.colorRes) && Intrinsics.areEqual(this.color, other.color);
    }

    @Override
    public final int hashCode() {
        return (this.colorRes == null ? 0 : this.colorRes.hashCode()) * 31 + (this.color == null ? 0 : this.color.hashCode());
    }

    @Override
    public final String toString() {
        return "ColorState(colorRes=" + this.colorRes + ", color=" + this.color + ")";
    }
}
