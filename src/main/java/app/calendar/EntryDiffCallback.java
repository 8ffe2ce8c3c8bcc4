package app.calendar;

import app.scroll.x_2;

import app.model.DestinationStatusSummary;

/**
 * Diff callback for DestinationStatusSummary items; callers must pass only that type, or the casts
 * throw ClassCastException.
 */
public final class EntryDiffCallback extends x_2 {
    public static final EntryDiffCallback INSTANCE = new EntryDiffCallback();

    @Override
    public final boolean a(Object obj, Object obj2) {
        DestinationStatusSummary p1 = (DestinationStatusSummary) obj;
        DestinationStatusSummary p2 = (DestinationStatusSummary) obj2;
        // Passes both items whole, so any changed field counts.
        return L9.b_2.e(p1, p2);
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        DestinationStatusSummary p1 = (DestinationStatusSummary) obj;
        DestinationStatusSummary p2 = (DestinationStatusSummary) obj2;
        // Passes only the id fields; other fields are not looked at here.
        return L9.b_2.e(p1.id, p2.id);
    }
}
