/*
 * DiffUtil item callback for AdventureSummary lists. Two entries count as the same item when their
 * ids are equal, and as unchanged when the whole summaries are equal. The callback keeps no state,
 * so the one shared INSTANCE serves every list.
 */
package zenbera;

import utils.CommonUtils;
import androidx.recyclerview.widget.DiffUtil;

public final class SummaryDiffCallback extends DiffUtil.ItemCallback<AdventureSummary> {

    public static final SummaryDiffCallback INSTANCE = new SummaryDiffCallback();

    @Override
    public final boolean areContentsTheSame(final AdventureSummary oldItem, final AdventureSummary newItem) {
        return CommonUtils.equalsNullSafe(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(final AdventureSummary oldItem, final AdventureSummary newItem) {
        return CommonUtils.equalsNullSafe(oldItem.id, newItem.id);
    }

}
