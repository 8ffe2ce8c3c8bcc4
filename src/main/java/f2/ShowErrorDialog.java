/*
 * One-off effect asking the map preview to show an error dialog of a given ErrorDialogV2.Type;
 * LoadDestinationLambda emits it for failed loads and for loads with no destination.
 */
package f2;

import app.renvovex.subfeature.dialog.ErrorDialogV2;

import format.ToStringHelper;

public final class ShowErrorDialog extends MapPreviewEffect {
    public final ErrorDialogV2.Type errorType;

    public ShowErrorDialog(ErrorDialogV2.Type type) {
        super();
        this.errorType = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowErrorDialog)) {
            return false;
        }
        // Types are compared with ==, so two effects are equal only if they hold the same Type
        // instance.
        return this.errorType == ((ShowErrorDialog) obj).errorType;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null errorType, otherwise this call throws NullPointerException.
        return this.errorType.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShowErrorDialog(errorType=");
        return ToStringHelper.appendAndClose(sb, this.errorType, ')');
    }
}
