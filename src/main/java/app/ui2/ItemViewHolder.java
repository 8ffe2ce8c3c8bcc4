/*
 * Holds the TextView of one list row, found by the adapter's itemViewId.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public ItemViewHolder(TextListAdapter adapter, View view) {
        super(view);
        View findViewById = view.findViewById(adapter.itemViewId);
        // A row without a view of that id fails here with NullPointerException, and a view that is
        // not a TextView fails at the cast below.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
        titleView = (TextView) findViewById;
    }
}
