/*
 * Orders objects by a wrapped comparator and, only when that comparator reports a tie, applies a
 * second comparison chosen by kind: creation timestamp for products, or expiry status or calendar
 * date for ticket bookings. The casts follow kind, so callers must pair kind 0 with Product
 * elements and every other kind with TicketBooking elements, or compare throws ClassCastException.
 */
package app.renvovex.config;

import app.renvovex.core.data.model.Product;
import app.renvovex.core.data.model.TicketBooking;

import java.time.LocalDate;
import java.util.Comparator;

import scope.ScopeWrapper;

import kotlin.jvm.internal.Intrinsics;

// Breaks ties of the delegate comparator; kind selects the tie-breaker
public final class FallbackComparator implements Comparator {
    /**
     * Fixed at construction. Values 0 and 1 pick their own cases, and any other value falls to the
     * date tie-breaker.
     */
    public final int kind;
    public final Comparator delegate;

    public FallbackComparator(Comparator comparator, int kind) {
        this.kind = kind;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        int kind = this.kind;
        Comparator comparator = this.delegate;
        switch (kind) {
            case 0:
                int compare = comparator.compare(first, second);
                // The arguments go second then first, so tied products are placed by reversed
                // timestamp order, putting the later timestamp ahead.
                return compare == 0 ? ScopeWrapper.compareValues(((Product) second).getCreatedTimestamp(), ((Product) first).getCreatedTimestamp()) : compare;
            case 1:
                int compareWithStatus = comparator.compare(first, second);
                if (compareWithStatus == 0) {
                    TicketBooking.Status latestStatus = ((TicketBooking) first).getLatestStatus();
                    TicketBooking.Status status = TicketBooking.Status.OrderExpired;
                    // Each side is true when its latest status is OrderExpired. The arguments go
                    // first then second, so with false ordered before true, a booking that has not
                    // expired sorts ahead of an expired one.
                    compareWithStatus = ScopeWrapper.compareValues(latestStatus == status, ((TicketBooking) second).getLatestStatus() == status);
                }
                return compareWithStatus;
            default:
                int compareWithDate = comparator.compare(first, second);
                if (compareWithDate == 0) {
                    // LocalDate.of throws DateTimeException when year, month and date form no real
                    // day, for example month 13.
                    LocalDate secondDate = LocalDate.of(((TicketBooking) second).getYear(), ((TicketBooking) second).getMonth(), ((TicketBooking) second).getDate());
                    Intrinsics.checkNotNullExpressionValue(secondDate, "of(...)");
                    LocalDate firstDate = LocalDate.of(((TicketBooking) first).getYear(), ((TicketBooking) first).getMonth(), ((TicketBooking) first).getDate());
                    Intrinsics.checkNotNullExpressionValue(firstDate, "of(...)");
                    // The second date is passed first, so among ties later dates come first: a
                    // booking on day 10 sorts before one on day 3 of the same month.
                    compareWithDate = ScopeWrapper.compareValues(secondDate, firstDate);
                }
                return compareWithDate;
        }
    }
}
