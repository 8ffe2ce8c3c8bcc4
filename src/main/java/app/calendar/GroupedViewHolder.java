/*
 * Keeps the views of a grouped card row: the card, title, subtitle and two constraint Groups. They
 * are found once, and changing a Group's visibility shows or hides every view the Group references
 * in one call.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupedViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Group firstGroup;
    public final Group secondGroup;

    public GroupedViewHolder(View view) {
        super(view);
        // The card, title and subtitle ids are the same ones CompactViewHolder uses, so both
        // holders can bind layouts that share those views.
        View findViewById = view.findViewById(2131362535);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
        this.cardView = (MaterialCardView) findViewById;
        View findViewById2 = view.findViewById(2131362791);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(id)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131362786);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(id)");
        this.subtitleView = (TextView) findViewById3;
        // Each lookup is null-checked and cast in the constructor, so a layout missing any of
        // these five views fails when the holder is created rather than at bind time.
        View findViewById4 = view.findViewById(2131362239);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(id)");
        this.firstGroup = (Group) findViewById4;
        View findViewById5 = view.findViewById(2131362241);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(id)");
        this.secondGroup = (Group) findViewById5;
    }
}
