package app.calendar;

import app.scroll.x_2;

import app.model.PeakOption;

/**
 * Diff callback for PeakOption items; callers must pass only that type, or the casts throw
 * ClassCastException.
 */
public final class SelectionDiffCallback extends x_2 {
    public static final SelectionDiffCallback INSTANCE = new SelectionDiffCallback();

    @Override
    public final boolean a(Object obj, Object obj2) {
        PeakOption p1 = (PeakOption) obj;
        PeakOption p2 = (PeakOption) obj2;
        // Passes both items whole.
        return L9.b_2.e(p1, p2);
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        PeakOption p1 = (PeakOption) obj;
        PeakOption p2 = (PeakOption) obj2;
        // Passes only the id fields of the two items.
        return L9.b_2.e(p1.id, p2.id);
    }
}
