/*
 * Shared DiffUtil item callback that treats two StorySummary entries as the same item when their
 * ids match, and as unchanged when every field matches.
 */
package app.belmetra;

import utils.CommonUtils;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Item diff callback for [StorySummary]
 */
public final class StorySummaryDiffCallback extends DiffUtil.ItemCallback<Object> {

    public static final StorySummaryDiffCallback INSTANCE = new StorySummaryDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object o, Object o2) {
        // Both arguments are cast, so a list holding any other type fails here with
        // ClassCastException.
        StorySummary storySummary = (StorySummary) o;
        StorySummary storySummary2 = (StorySummary) o2;
        return CommonUtils.equalsNullSafe(storySummary, storySummary2);
    }

    @Override
    public final boolean areItemsTheSame(Object o, Object o2) {
        StorySummary storySummary = (StorySummary) o;
        StorySummary storySummary2 = (StorySummary) o2;
        return CommonUtils.equalsNullSafe(storySummary.id, storySummary2.id);
    }
}
