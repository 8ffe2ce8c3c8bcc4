/*
 * DiffUtil item callback for RouteOption lists that pairs rows by id and compares their content
 * with full equality.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.destination.RouteOption;

public final class TimeDiffCallback extends DiffUtil.ItemCallback {
    public static final TimeDiffCallback INSTANCE = new TimeDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        RouteOption p1 = (RouteOption) obj;
        RouteOption p2 = (RouteOption) obj2;
        // A false result here for two rows with equal ids makes DiffUtil report a change, so the
        // adapter rebinds that row.
        return Intrinsics.areEqual(p1, p2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        RouteOption p1 = (RouteOption) obj;
        RouteOption p2 = (RouteOption) obj2;
        return Intrinsics.areEqual(p1.id, p2.id);
    }
}
