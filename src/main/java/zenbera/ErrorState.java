/*
 * UiState for a failed load, carrying its Throwable. equals and hashCode look only at that
 * throwable. Throwable does not override equals, so unless a subclass does, two ErrorStates are
 * equal only when they wrap the same instance.
 */
package zenbera;

import utils.CommonUtils;

import text.StringBuilderUtils;

public final class ErrorState extends UiState {

    public final Throwable error;

    public ErrorState(final Throwable error) {
        super();
        CommonUtils.checkParameterNotNull(error, "error");
        this.error = error;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorState)) {
            return false;
        }
        final ErrorState errorState = (ErrorState) o;
        return CommonUtils.equalsNullSafe(this.error, errorState.error);
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.finish(new StringBuilder("OnError(error="), this.error, ')');
    }
}
