/*
 * Navigation event asking for the find-partner dialog for one destination and a minimum count,
 * equal only when both name and count match.
 */
package app.booking.ui;

import utils.CommonUtils;
import navigation.NavigationEvent;
import strings.StringUtils;

public final class ShowFindPartnerDialog extends NavigationEvent {

    public final String destinationName;
    public final int minCount;

    /**
     * destinationName is not null-checked, but hashCode dereferences it.
     */
    public ShowFindPartnerDialog(String destinationName, int minCount) {
        this.destinationName = destinationName;
        this.minCount = minCount;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ShowFindPartnerDialog)) {
            return false;
        } else {
            ShowFindPartnerDialog showFindPartnerDialog = (ShowFindPartnerDialog) object;
            if (!CommonUtils.equalsNullSafe(this.destinationName, showFindPartnerDialog.destinationName)) {
                return false;
            }
            if (this.minCount != showFindPartnerDialog.minCount) {
                return false;
            }
            return true;
        }
    }

    public int hashCode() {
        // Integer.hashCode(minCount) is minCount itself, so for name "ab" (hash 3105) and minCount
        // 2 the result is 3105 * 31 + 2 = 96257.
        return Integer.hashCode(this.minCount) + (this.destinationName.hashCode() * 31);
    }

    public String toString() {
        // Prints as ShowFindPartnerDialog(destinationName=…, minCount=…).
        return StringUtils.appendIntAndClose(new StringBuilder("ShowFindPartnerDialog(destinationName=").append(this.destinationName).append(", minCount="), this.minCount, ')');
    }
}
