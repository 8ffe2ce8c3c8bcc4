/*
 * Lets a RecyclerView list diff treat two Ticket entries as the same booking when their ids are
 * equal, and as unchanged when the whole Ticket objects are equal.
 */
package app.ticket.handlers;

import androidx.recyclerview.widget.DiffUtil;
import app.ticket.Ticket;

import utils.CommonUtils;

public final class BookingDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Shared stateless instance. Both checks cast to Ticket, so a list holding other types fails
     * with ClassCastException.
     */
    public static final BookingDiffCallback INSTANCE = new BookingDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Ticket item1 = (Ticket) obj;
        Ticket item2 = (Ticket) obj2;
        return CommonUtils.equalsNullSafe(item1, item2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        Ticket item1 = (Ticket) obj;
        Ticket item2 = (Ticket) obj2;
        return CommonUtils.equalsNullSafe(item1.id, item2.id);
    }
}
