/*
 * A DialogState that asks for an error dialog showing the given Throwable. Equality follows the
 * error, with two null errors counting as equal, while hashCode needs a non-null error because it
 * calls error.hashCode() directly.
 */
package app.adventure.dialog;

import utils.CommonUtils;
import text.StringBuilderUtils;

public final class ShowErrorDialog extends DialogState {

    /**
     * Stored as given; the constructor does not reject null.
     */
    public final Throwable error;

    public ShowErrorDialog(Throwable error) {
        this.error = error;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ShowErrorDialog)) {
            return false;
        } else {
            ShowErrorDialog other = (ShowErrorDialog) object;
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
        return StringBuilderUtils.appendAndClose(new StringBuilder("ShowErrorDialog(error="), this.error, ')');
    }
}
