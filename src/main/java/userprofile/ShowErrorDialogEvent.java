/*
 * Requests an error dialog by naming the UserProfileErrorOperation that failed and the
 * ErrorDialogV2.Type to show. Equality and the hash cover both fields.
 */
package userprofile;

import app.renvovex.feature.userprofile.errordialog.UserProfileErrorOperation;
import app.renvovex.subfeature.dialog.ErrorDialogV2;
import format.ToStringHelper;

public final class ShowErrorDialogEvent extends ProfileEvent {
    public final UserProfileErrorOperation operation;
    public final ErrorDialogV2.Type type;

    public ShowErrorDialogEvent(UserProfileErrorOperation userProfileErrorOperation, ErrorDialogV2.Type type) {
        this.operation = userProfileErrorOperation;
        this.type = type;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowErrorDialogEvent)) {
            return false;
        }
        ShowErrorDialogEvent showErrorDialogEvent = (ShowErrorDialogEvent) obj;
        // Both fields are compared by reference with != and ==, not with equals.
        if (this.operation != showErrorDialogEvent.operation) {
            return false;
        }
        return this.type == showErrorDialogEvent.type;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is the operation hash times 31 plus the type hash, taken in the same field
        // order that equals checks.
        return this.type.hashCode() + (this.operation.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShowErrorDialog(operation=");
        sb.append(this.operation);
        sb.append(", type=");
        // Passes the builder, the type and ')' to ToStringHelper to finish the ShowErrorDialog
        // text.
        return ToStringHelper.appendValueAndClose(sb, this.type, ')');
    }
}
