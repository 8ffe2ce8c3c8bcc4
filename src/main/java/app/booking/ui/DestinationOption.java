/*
 * Immutable description of one bookable destination: its id and name, plus a minimum and maximum
 * ticket count and a minimum and maximum date value. equals compares all six fields in declaration
 * order, and hashCode folds the same fields in that order, so options with equal fields hash
 * alike.
 */
package app.booking.ui;

import utils.CommonUtils;
import strings.StringUtils;
import text.StringBuilderUtils;

public final class DestinationOption {

    public final String destinationId;

    public final String destinationName;
    /**
     * The constructor stores both ranges as given; nothing enforces ticketMinCount ≤
     * ticketMaxCount or ticketMinDate ≤ ticketMaxDate.
     */
    public final int ticketMinCount;
    public final int ticketMaxCount;
    public final int ticketMinDate;
    public final int ticketMaxDate;

    public DestinationOption(String id, String name, int ticketMinCount, int ticketMaxCount, int ticketMinDate, int ticketMaxDate) {
        // Only id and name are null-checked, which lets hashCode call destinationId.hashCode()
        // without a guard.
        CommonUtils.checkParameterNotNull(id, "id");
        CommonUtils.checkParameterNotNull(name, "name");
        this.destinationId = id;
        this.destinationName = name;
        this.ticketMinCount = ticketMinCount;
        this.ticketMaxCount = ticketMaxCount;
        this.ticketMinDate = ticketMinDate;
        this.ticketMaxDate = ticketMaxDate;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof DestinationOption)) {
            return false;
        } else {
            DestinationOption destinationOption = (DestinationOption) object;
            if (!CommonUtils.equalsNullSafe(this.destinationId, destinationOption.destinationId)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.destinationName, destinationOption.destinationName)) {
                return false;
            }
            if (this.ticketMinCount != destinationOption.ticketMinCount) {
                return false;
            }
            if (this.ticketMaxCount != destinationOption.ticketMaxCount) {
                return false;
            }
            if (this.ticketMinDate != destinationOption.ticketMinDate) {
                return false;
            }
            return this.ticketMaxDate == destinationOption.ticketMaxDate;
        }
    }

    public int hashCode() {
        // Starts from destinationId.hashCode() * 31, then passes name, ticketMinCount,
        // ticketMaxCount and ticketMinDate through the helpers with multiplier 31, and finally
        // adds Integer.hashCode(ticketMaxDate), which is ticketMaxDate itself, with no further
        // multiply.
        return Integer.hashCode(this.ticketMaxDate) + StringUtils.hashWithInt(this.ticketMinDate, StringUtils.hashWithInt(this.ticketMaxCount, StringUtils.hashWithInt(this.ticketMinCount, StringBuilderUtils.hashWithString(this.destinationName, this.destinationId.hashCode() * 31, 31), 31), 31), 31);
    }

    public String toString() {
        // Labels destinationId as id and destinationName as name, matching the constructor's
        // parameter names rather than the field names.
        return StringUtils.appendIntAndClose(new StringBuilder("DestinationOption(id=").append(this.destinationId).append(", name=").append(this.destinationName)
                .append(", ticketMinCount=").append(this.ticketMinCount).append(", ticketMaxCount=").append(this.ticketMaxCount).append(", ticketMinDate=")
                .append(this.ticketMinDate).append(", ticketMaxDate="), this.ticketMaxDate, ')');
    }
}
