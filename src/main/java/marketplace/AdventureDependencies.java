package marketplace;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff callback of the product cards (MultiTypeAdapter view type 1): the same product when the ids
 * match, the same contents when the whole summaries are equal.
 */
public final class AdventureDependencies extends DiffUtil.ItemCallback<Object> {
    public static final AdventureDependencies INSTANCE = new AdventureDependencies();

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(((ProductSummary) oldItem).id, ((ProductSummary) newItem).id);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
