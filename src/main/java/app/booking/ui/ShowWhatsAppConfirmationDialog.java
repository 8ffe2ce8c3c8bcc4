/*
 * Navigation event carrying the text for a WhatsApp confirmation dialog: title, message and the
 * two button labels. equals compares the four texts null-safely in that order, and hashCode
 * combines them in the same order.
 */
package app.booking.ui;

import android.text.SpannableString;

import utils.CommonUtils;
import navigation.NavigationEvent;

public final class ShowWhatsAppConfirmationDialog extends NavigationEvent {

    public final CharSequence title;

    /**
     * Declared as CharSequence, but the constructor only accepts a SpannableString, so message
     * always holds one.
     */
    public final CharSequence message;

    public final CharSequence positiveButtonText;

    public final CharSequence negativeButtonText;

    /**
     * None of the four values is null-checked; hashCode calls hashCode() on each, so all must be
     * non-null to hash the event.
     */
    public ShowWhatsAppConfirmationDialog(CharSequence title, SpannableString message, CharSequence positiveButtonText, CharSequence negativeButtonText) {
        this.title = title;
        this.message = message;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ShowWhatsAppConfirmationDialog)) {
            return false;
        } else {
            ShowWhatsAppConfirmationDialog other = (ShowWhatsAppConfirmationDialog) object;
            if (!CommonUtils.equalsNullSafe(this.title, other.title)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.message, other.message)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.positiveButtonText, other.positiveButtonText)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.negativeButtonText, other.negativeButtonText)) {
                return false;
            }
            return true;
        }
    }

    public int hashCode() {
        // i = (title * 31 + message) * 31, then the result is (i + positiveButtonText) * 31 +
        // negativeButtonText, each term being that field's hashCode().
        int i = (this.message.hashCode() + (this.title.hashCode() * 31)) * 31;
        return this.negativeButtonText.hashCode() + ((this.positiveButtonText.hashCode() + i) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ShowWhatsAppConfirmationDialog(title=");
        builder.append(this.title);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", positiveButtonText=");
        builder.append(this.positiveButtonText);
        builder.append(", negativeButtonText=");
        builder.append(this.negativeButtonText);
        builder.append(')');
        return builder.toString();
    }
}
