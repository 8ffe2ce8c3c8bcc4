package app.ui.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * An elevation given as a dimension resource or as a value in pixels; the resource wins, and with
 * neither the view keeps its elevation.
 */
public final class ElevationState {
    public final Integer dimenRes;
    public final Float value;

    public ElevationState(Integer dimenRes, Float value) {
        this.dimenRes = dimenRes;
        this.value = value;
    }

    public ElevationState() {
        this(null, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElevationState)) {
            return false;
        }
        ElevationState other = (ElevationState) obj;
        return Intrinsics.areEqual(this.dimenRes, other.dimenRes) && Intrinsics.areEqual(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        return (this.dimenRes == null ? 0 : this.dimenRes.hashCode()) * 31 + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public final String toString() {
        return "ElevationState(dimenRes=" + this.dimenRes + ", value=" + this.value + ")";
    }
}
