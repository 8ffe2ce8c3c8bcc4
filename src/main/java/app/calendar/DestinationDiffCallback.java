package app.calendar;

import app.scroll.x_2;

import app.model.Destination2;

/**
 * Diff callback for Destination2; callers must pass only that type, or the casts throw
 * ClassCastException.
 */
public final class DestinationDiffCallback extends x_2 {
    public static final DestinationDiffCallback INSTANCE = new DestinationDiffCallback();

    @Override
    public final boolean a(Object obj, Object obj2) {
        Destination2 p1 = (Destination2) obj;
        Destination2 p2 = (Destination2) obj2;
        // Passes both items whole.
        return L9.b_2.e(p1, p2);
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        Destination2 p1 = (Destination2) obj;
        Destination2 p2 = (Destination2) obj2;
        // Passes only the id fields of the two items.
        return L9.b_2.e(p1.id, p2.id);
    }
}
