/*
 * Pairs a non-null Throwable with a RetryAction as a value type with matching equals, hashCode and
 * toString.
 */
package userprofile;

import utils.CommonUtils;

public final class MainError {
    public final RetryAction action;
    public final Throwable exception;

    public MainError(Throwable exception, RetryAction retryAction) {
        // Only the exception is checked for null; the retry action is stored as given.
        CommonUtils.checkParameterNotNull(exception, "exception");
        this.exception = exception;
        this.action = retryAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Exceptions are compared null-safely and actions by reference.
            return (obj instanceof MainError) && CommonUtils.equalsNullSafe(this.exception, ((MainError) obj).exception) && this.action == ((MainError) obj).action;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.action.hashCode() + (this.exception.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MainError(exception=" + this.exception + ", action=" + this.action + ')';
    }
}
