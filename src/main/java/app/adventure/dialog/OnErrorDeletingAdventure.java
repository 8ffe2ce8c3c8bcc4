/*
 * Carries the Throwable from a failed adventure delete as a DialogEvent. Two instances are equal
 * when their errors are equal or both null, but hashCode calls error.hashCode() directly, so
 * hashing needs a non-null error.
 */
package app.adventure.dialog;

import utils.CommonUtils;
import text.StringBuilderUtils;

public final class OnErrorDeletingAdventure extends DialogEvent {

    /**
     * The constructor does not check this for null.
     */
    public final Throwable error;

    public OnErrorDeletingAdventure(Throwable error) {
        this.error = error;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof OnErrorDeletingAdventure)) {
            return false;
        } else {
            OnErrorDeletingAdventure other = (OnErrorDeletingAdventure) object;
            if (!CommonUtils.equalsNullSafe(this.error, other.error)) {
                return false;
            }
            return true;
        }
    }

    public int hashCode() {
        return this.error.hashCode();
    }

    public String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("OnErrorDeletingAdventure(error="), this.error, ')');
    }
}
