package zenbera;

import utils.CommonUtils;
import recycler.ItemDiffer;

public final class SummaryDiffCallback extends ItemDiffer<AdventureSummary> {

    public static final SummaryDiffCallback INSTANCE = new SummaryDiffCallback();

    @Override
    public final boolean sameContents(final AdventureSummary oldItem, final AdventureSummary newItem) {
        return CommonUtils.equalsNullSafe(oldItem, newItem);
    }

    @Override
    public final boolean sameItem(final AdventureSummary oldItem, final AdventureSummary newItem) {
        // Identity is the id alone. Neither item may be null, because both ids are read directly.
        return CommonUtils.equalsNullSafe(oldItem.id, newItem.id);
    }

}
