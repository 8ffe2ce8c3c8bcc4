/*
 * Immutable StoryListState that carries the failure behind a story list error and compares by that
 * failure.
 */
package app.belmetra;

import utils.CommonUtils;
import text.StringBuilderUtils;

/**
 * Error state for the Story list UI.
 */
public final class StoryListErrorState implements StoryListState {

    public final Throwable error;

    public StoryListErrorState(Throwable error) {

        // A null error throws here, which lets hashCode call error.hashCode without a guard.
        CommonUtils.checkParameterNotNull(error, "error");
        this.error = error;
    }

    @Override
    public final String toString() {
        // Prints as OnError(error=...) with the throwable's own string form and a closing
        // parenthesis.
        return StringBuilderUtils.appendAndClose(new StringBuilder("OnError(error="), this.error, ')');
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StoryListErrorState)) {
            return false;
        } else {
            StoryListErrorState otherState = (StoryListErrorState) other;
            return CommonUtils.equalsNullSafe(this.error, otherState.error);
        }
    }
}
