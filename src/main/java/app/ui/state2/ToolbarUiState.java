/*
 * Immutable toolbar state made of a navigation-click flag, title and subtitle text and color
 * states, and an optional menu resource id. The four state objects are required to be non-null,
 * while menuResId may be null. copy rebuilds an instance that keeps every field except
 * isNavigationClickEnabled, which it forces to true. equals, hashCode and toString cover all six
 * fields.
 */
package app.ui.state2;

import app.ui.state.ColorState;
import app.ui.state.TextState;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarUiState {
    public final boolean isNavigationClickEnabled;
    public final Integer menuResId;
    public final ColorState subtitleColorState;
    public final TextState subtitleTextState;
    public final ColorState titleColorState;
    public final TextState titleTextState;

    /**
     * Each checkNotNullParameter throws for a null argument before any field is assigned.
     */
    public ToolbarUiState(boolean isNavigationClickEnabled, TextState titleTextState, ColorState titleColorState, TextState subtitleTextState, ColorState subtitleColorState, Integer menuResId) {
        Intrinsics.checkNotNullParameter(titleTextState, "titleTextState");
        Intrinsics.checkNotNullParameter(titleColorState, "titleColorState");
        Intrinsics.checkNotNullParameter(subtitleTextState, "subtitleTextState");
        Intrinsics.checkNotNullParameter(subtitleColorState, "subtitleColorState");
        this.isNavigationClickEnabled = isNavigationClickEnabled;
        this.titleTextState = titleTextState;
        this.titleColorState = titleColorState;
        this.subtitleTextState = subtitleTextState;
        this.subtitleColorState = subtitleColorState;
        this.menuResId = menuResId;
    }

    /**
     * Returns a new instance that shares the source's state objects and menuResId by reference.
     * isNavigationClickEnabled is always true, whatever the source held. The repeated null checks
     * re-validate the values taken from the source.
     */
    public static ToolbarUiState copy(ToolbarUiState toolbarUiState) {
        TextState textState = toolbarUiState.titleTextState;
        ColorState colorState = toolbarUiState.titleColorState;
        TextState textState2 = toolbarUiState.subtitleTextState;
        ColorState colorState2 = toolbarUiState.subtitleColorState;
        Integer num = toolbarUiState.menuResId;
        toolbarUiState.getClass();
        Intrinsics.checkNotNullParameter(textState, "titleTextState");
        Intrinsics.checkNotNullParameter(colorState, "titleColorState");
        Intrinsics.checkNotNullParameter(textState2, "subtitleTextState");
        Intrinsics.checkNotNullParameter(colorState2, "subtitleColorState");
        return new ToolbarUiState(true, textState, colorState, textState2, colorState2, num);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolbarUiState)) {
            return false;
        }
        ToolbarUiState other = (ToolbarUiState) obj;
        if (this.isNavigationClickEnabled != other.isNavigationClickEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleTextState, other.titleTextState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleColorState, other.titleColorState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitleTextState, other.subtitleTextState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitleColorState, other.subtitleColorState)) {
            return false;
        }
        // menuResId is compared with Intrinsics.areEqual, so two null ids are equal and a null id
        // never equals a set one.
        return Intrinsics.areEqual(this.menuResId, other.menuResId);
    }

    @Override
    public final int hashCode() {
        // Chains the flag and the four state hashes as (((isNavigationClickEnabled * 31 + title) *
        // 31 + titleColor) * 31 + subtitleText) * 31 + subtitleColor. It then adds the menuResId
        // hash, 0 when null, without another multiply.
        int hashCode = this.subtitleColorState.hashCode() + ((this.subtitleTextState.hashCode() + ((this.titleColorState.hashCode() + ((this.titleTextState.hashCode() + (Boolean.hashCode(this.isNavigationClickEnabled) * 31)) * 31)) * 31)) * 31);
        Integer num = this.menuResId;
        return hashCode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "ToolbarUiState(isNavigationClickEnabled=" + this.isNavigationClickEnabled + ", titleTextState=" + this.titleTextState + ", titleColorState=" + this.titleColorState + ", subtitleTextState=" + this.subtitleTextState + ", subtitleColorState=" + this.subtitleColorState + ", menuResId=" + this.menuResId + ")";
    }
}
