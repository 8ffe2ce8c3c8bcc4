/*
 * Keeps the card, title, value and detail text views of one summary card row, found once by id,
 * together with the MultiTypeAdapter it was created with.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.MultiTypeAdapter;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Stored as given, with no null check; this class never calls it.
     */
    public final MultiTypeAdapter listener;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView detailView;

    public SummaryViewHolder(MultiTypeAdapter listener, View view) {
        super(view);
        this.listener = listener;
        // This card id differs from the card ids in CompactViewHolder and ScheduleViewHolder,
        // while the title id is shared, so a summary layout needs its own card id. The value and
        // detail ids are used by no other holder.
        View findViewById = view.findViewById(2131362057);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
        this.cardView = (MaterialCardView) findViewById;
        View findViewById2 = view.findViewById(2131362791);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(id)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131362745);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(id)");
        this.valueView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131362761);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(id)");
        this.detailView = (TextView) findViewById4;
    }
}
