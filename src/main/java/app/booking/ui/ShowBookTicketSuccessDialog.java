/*
 * Navigation event requesting the booking-success dialog, carrying the user's name. The
 * constructor rejects a null userName, which lets hashCode call userName.hashCode() directly; two
 * events with the same name are equal, so a set would hold only one success event per user name.
 */
package app.booking.ui;

import utils.CommonUtils;
import navigation.NavigationEvent;
import strings.StringUtils;

public final class ShowBookTicketSuccessDialog extends NavigationEvent {

    public final String userName;

    public ShowBookTicketSuccessDialog(String userName) {
        CommonUtils.checkParameterNotNull(userName, "userName");
        this.userName = userName;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ShowBookTicketSuccessDialog)) {
            return false;
        } else {
            ShowBookTicketSuccessDialog showBookTicketSuccessDialog = (ShowBookTicketSuccessDialog) object;
            if (!CommonUtils.equalsNullSafe(this.userName, showBookTicketSuccessDialog.userName)) {
                return false;
            }
            return true;
        }
    }

    public int hashCode() {
        return this.userName.hashCode();
    }

    public String toString() {
        // Prints as ShowBookTicketSuccessDialog(userName=<name>).
        return StringUtils.appendStringAndClose(new StringBuilder("ShowBookTicketSuccessDialog(userName="), this.userName, ')');
    }
}
