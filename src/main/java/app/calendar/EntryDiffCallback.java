/*
 * DiffUtil item callback for DestinationStatusSummary lists that pairs rows by id and compares
 * their content with whole-object equality.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.destination.DestinationStatusSummary;

public final class EntryDiffCallback extends DiffUtil.ItemCallback {
    public static final EntryDiffCallback INSTANCE = new EntryDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        // Relies on DestinationStatusSummary's equals, so a change in any field that equals
        // compares makes DiffUtil rebind the row.
        DestinationStatusSummary p1 = (DestinationStatusSummary) obj;
        DestinationStatusSummary p2 = (DestinationStatusSummary) obj2;
        return Intrinsics.areEqual(p1, p2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // Both casts throw ClassCastException if the list holds any other type.
        DestinationStatusSummary p1 = (DestinationStatusSummary) obj;
        DestinationStatusSummary p2 = (DestinationStatusSummary) obj2;
        return Intrinsics.areEqual(p1.id, p2.id);
    }
}
