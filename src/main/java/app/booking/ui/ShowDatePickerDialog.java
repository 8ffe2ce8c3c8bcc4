/*
 * Navigation event requesting a date picker with a title and two LocalDate pairs, dateRange and
 * validDateRange. equals compares all three fields null-safely; kotlin.Pair compares both
 * components, so pairs built separately from equal dates match.
 */
package app.booking.ui;

import utils.CommonUtils;
import navigation.NavigationEvent;

public final class ShowDatePickerDialog extends NavigationEvent {

    public final CharSequence title;

    /**
     * First and second LocalDate of the range; the code does not require the first to precede the
     * second.
     */
    public final kotlin.Pair<java.time.LocalDate, java.time.LocalDate> dateRange;

    public final kotlin.Pair<java.time.LocalDate, java.time.LocalDate> validDateRange;

    /**
     * No null checks here, yet hashCode calls hashCode() on all three fields, so each must be
     * non-null before the event is hashed.
     */
    public ShowDatePickerDialog(CharSequence title, kotlin.Pair<java.time.LocalDate, java.time.LocalDate> dateRange, kotlin.Pair<java.time.LocalDate, java.time.LocalDate> validDateRange) {
        this.title = title;
        this.dateRange = dateRange;
        this.validDateRange = validDateRange;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ShowDatePickerDialog)) {
            return false;
        } else {
            ShowDatePickerDialog showDatePickerDialog = (ShowDatePickerDialog) object;
            if (!CommonUtils.equalsNullSafe(this.title, showDatePickerDialog.title)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.dateRange, showDatePickerDialog.dateRange)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.validDateRange, showDatePickerDialog.validDateRange)) {
                return false;
            }
            return true;
        }
    }

    public int hashCode() {
        // Computes (title * 31 + dateRange) * 31 + validDateRange, using each field's hashCode().
        return this.validDateRange.hashCode() + ((this.dateRange.hashCode() + (this.title.hashCode() * 31)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ShowDatePickerDialog(title=");
        builder.append(this.title);
        builder.append(", dateRange=");
        builder.append(this.dateRange);
        builder.append(", validDateRange=");
        builder.append(this.validDateRange);
        builder.append(')');
        return builder.toString();
    }
}
