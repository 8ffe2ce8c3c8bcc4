/*
 * Value-like StartupResult carrying an auth error operation and a dialog type. Equality, hashing
 * and the text form are all built from these two fields. The constructor rejects null for either
 * field, so the other methods never meet a null field.
 */
package app.auth;

import app.renvovex.feature.auth.errordialog.AuthErrorOperation;
import app.renvovex.subfeature.dialog.ErrorDialogV2;

import format.ToStringHelper;
import utils.CommonUtils;

public final class ShowErrorDialogAction extends StartupResult {
    public final ErrorDialogV2.Type type;
    public final AuthErrorOperation operation;
    public ShowErrorDialogAction(AuthErrorOperation authErrorOperation, ErrorDialogV2.Type type) {
        super();
        CommonUtils.checkParameterNotNull(authErrorOperation, "operation");
        CommonUtils.checkParameterNotNull(type, "type");
        this.operation = authErrorOperation;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowErrorDialogAction)) {
            return false;
        }
        ShowErrorDialogAction showErrorDialog = (ShowErrorDialogAction) other;
        AuthErrorOperation otherOperation = showErrorDialog.operation;
        AuthErrorOperation ownOperation = this.operation;
        // Both fields are compared with ==, so two instances are equal only when they hold the
        // very same operation and type objects.
        if (ownOperation != otherOperation) {
            return false;
        }
        return this.type == showErrorDialog.type;
    }

    @Override
    public final int hashCode() {
        // Combined as 31 × operation hash + type hash; for example, hashes 2 and 5 give 67. The
        // same objects give the same hash, which keeps this consistent with equals.
        int hashCode = this.operation.hashCode() * 31;
        return this.type.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShowErrorDialog(operation=");
        sb.append(this.operation);
        sb.append(", type=");
        // Produces text such as ShowErrorDialog(operation=X, type=Y).
        return ToStringHelper.appendClosing(sb, this.type, ')');
    }
}
