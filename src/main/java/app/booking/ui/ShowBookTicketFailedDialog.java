/*
 * Navigation event requesting the booking-failure dialog for a given Throwable. Unlike the
 * adventure error classes, throwable may be null throughout: equals treats two nulls as equal and
 * hashCode returns 0 for null, so a null-error event still works as a map key or set member.
 */
package app.booking.ui;

import utils.CommonUtils;
import navigation.NavigationEvent;
import text.StringBuilderUtils;

public final class ShowBookTicketFailedDialog extends NavigationEvent {

    public final Throwable throwable;

    public ShowBookTicketFailedDialog(Throwable throwable) {
        this.throwable = throwable;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ShowBookTicketFailedDialog)) {
            return false;
        } else {
            ShowBookTicketFailedDialog showBookTicketFailedDialog = (ShowBookTicketFailedDialog) object;
            if (!CommonUtils.equalsNullSafe(this.throwable, showBookTicketFailedDialog.throwable)) {
                return false;
            }
            return true;
        }
    }

    public int hashCode() {
        return this.throwable == null ? 0 : this.throwable.hashCode();
    }

    public String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("ShowBookTicketFailedDialog(throwable="), this.throwable, ')');
    }
}
