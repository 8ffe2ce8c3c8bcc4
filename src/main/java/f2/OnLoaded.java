/*
 * UI state that carries the loaded destination's name. Two values are equal when their names are
 * equal, and the hash is the name's hash.
 */
package f2;

import kotlin.jvm.internal.Intrinsics;

import strings.StringUtils;

public final class OnLoaded extends MapPreviewEvent {
    public final String destinationName;

    public OnLoaded(String str) {
        super();
        this.destinationName = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLoaded)) {
            return false;
        }
        OnLoaded other = (OnLoaded) obj;
        // The comparison is null-aware, but hashCode below calls hashCode on the name and so
        // throws on a null name.
        if (!Intrinsics.areEqual(this.destinationName, other.destinationName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.destinationName.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OnLoaded(destinationName=");
        return StringUtils.appendAndClose(sb, this.destinationName, ')');
    }
}
