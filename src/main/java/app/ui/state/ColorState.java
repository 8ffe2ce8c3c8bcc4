package app.ui.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * Color of a view, as a color resource or as a color value (the resource wins when both are set);
 * with neither, the view keeps its current color.
 */
public final class ColorState {
    public final Integer colorRes;
    public final Integer color;

    public ColorState() {
        this(null, null);
    }

    public ColorState(Integer colorRes, Integer color) {
        this.colorRes = colorRes;
        this.color = color;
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
        int result = this.colorRes == null ? 0 : this.colorRes.hashCode();
        return (result * 31) + (this.color == null ? 0 : this.color.hashCode());
    }

    @Override
    public final String toString() {
        return "ColorState(colorRes=" + this.colorRes + ", color=" + this.color + ")";
    }
}
