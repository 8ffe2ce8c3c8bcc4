package app.calendar;

import app.scroll.x_2;

import app.model.RouteOption;

/**
 * Diff callback for RouteOption; callers must pass only that type, or the casts throw
 * ClassCastException.
 */
public final class TimeDiffCallback extends x_2 {
    public static final TimeDiffCallback INSTANCE = new TimeDiffCallback();

    @Override
    public final boolean a(Object obj, Object obj2) {
        RouteOption p1 = (RouteOption) obj;
        RouteOption p2 = (RouteOption) obj2;
        // Passes both items whole.
        return L9.b_2.e(p1, p2);
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        RouteOption p1 = (RouteOption) obj;
        RouteOption p2 = (RouteOption) obj2;
        // Passes only the id fields.
        return L9.b_2.e(p1.id, p2.id);
    }
}
