package app.calendar;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.scroll.z0_2;

/**
 * Holds a card with a title and subtitle.
 */
public final class CompactViewHolder extends z0_2 {
    public static final int DEFAULT_TYPE = 0;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * The layout must hold these ids with matching view types, or the casts throw
     * ClassCastException.
     */
    public CompactViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131362535);
        L9.b_2.B(findViewById, "findViewById(id)");
        // This card id is shared with GroupedViewHolder.
        this.cardView = (MaterialCardView) findViewById;
        View findViewById2 = view.findViewById(2131362791);
        L9.b_2.B(findViewById2, "findViewById(id)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131362786);
        L9.b_2.B(findViewById3, "findViewById(id)");
        this.subtitleView = (TextView) findViewById3;
    }
}
