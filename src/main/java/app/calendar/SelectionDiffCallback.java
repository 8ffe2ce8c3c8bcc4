/*
 * DiffUtil item callback for PeakOption lists: rows pair by id, and a paired row is rebound only
 * when the two options are not equal.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.destination.PeakOption;

public final class SelectionDiffCallback extends DiffUtil.ItemCallback {
    public static final SelectionDiffCallback INSTANCE = new SelectionDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        PeakOption p1 = (PeakOption) obj;
        PeakOption p2 = (PeakOption) obj2;
        return Intrinsics.areEqual(p1, p2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        PeakOption p1 = (PeakOption) obj;
        PeakOption p2 = (PeakOption) obj2;
        // Ids compare with null-safe equality, so two options that both have a null id are treated
        // as one row.
        return Intrinsics.areEqual(p1.id, p2.id);
    }
}
