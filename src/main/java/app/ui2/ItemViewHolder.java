package app.ui2;

import android.view.View;
import android.widget.TextView;

import app.scroll.z0_2;

public final class ItemViewHolder extends z0_2 {
    public final TextView titleView;

    public ItemViewHolder(TextListAdapter adapter, View view) {
        super(view);
        // The title view id comes from the adapter, not a fixed layout id.
        View findViewById = view.findViewById(adapter.itemViewId);
        L9.b_2.B(findViewById, "findViewById(id)");
        titleView = (TextView) findViewById;
    }
}
