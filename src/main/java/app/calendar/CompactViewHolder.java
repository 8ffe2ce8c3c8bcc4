/*
 * Holds the card, title and subtitle views of one list row, found once by resource id when the
 * holder is built, so binding code can reuse them without searching the view tree again.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class CompactViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;

    public CompactViewHolder(View view) {
        super(view);
        // Each lookup throws at once if the inflated layout lacks the id, and each cast throws if
        // the view found has another type.
        View findViewById = view.findViewById(2131362535);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
        this.cardView = (MaterialCardView) findViewById;
        View findViewById2 = view.findViewById(2131362791);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(id)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131362786);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(id)");
        this.subtitleView = (TextView) findViewById3;
    }
}
