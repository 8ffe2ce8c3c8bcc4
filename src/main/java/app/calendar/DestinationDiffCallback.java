/*
 * Lets DiffUtil match Destination2 rows across list updates, using the id to pair rows and full
 * equality to compare their content.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.model.Destination2;

public final class DestinationDiffCallback extends DiffUtil.ItemCallback {
    public static final DestinationDiffCallback INSTANCE = new DestinationDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Destination2 p1 = (Destination2) obj;
        Destination2 p2 = (Destination2) obj2;
        return Intrinsics.areEqual(p1, p2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        Destination2 p1 = (Destination2) obj;
        Destination2 p2 = (Destination2) obj2;
        // Null-safe equality means two items with equal ids, both null included, pair as one row;
        // DiffUtil then asks areContentsTheSame whether that row must be rebound.
        return Intrinsics.areEqual(p1.id, p2.id);
    }
}
