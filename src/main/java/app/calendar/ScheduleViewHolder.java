/*
 * Keeps the views of one schedule card row, together with the ZenbeRaAdapter it was created with.
 * The views are the card, an icon, the title, the subtitle, two buttons, a constraint Group and a
 * badge icon. All eight lookups run once in the constructor, and each one is null-checked and
 * cast, so binding code can set text, images and click handlers without searching the view tree.
 * The adapter reference is stored as given, with no null check.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.recyclerview.widget.RecyclerView;

import zenbera.ZenbeRaAdapter;

public final class ScheduleViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Adapter supplied by whoever creates the holder; this class only stores it and never calls
     * it.
     */
    public final ZenbeRaAdapter listener;
    public final MaterialCardView cardView;
    public final ImageView iconView;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final Group group;
    public final ImageView badgeIcon;

    public ScheduleViewHolder(ZenbeRaAdapter listener, View view) {
        super(view);
        this.listener = listener;
        // The card here comes from a different id than the one in CompactViewHolder,
        // GroupedViewHolder or SummaryViewHolder. The title and subtitle reuse the ids that those
        // holders use.
        View findViewById = view.findViewById(2131362059);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
        this.cardView = (MaterialCardView) findViewById;
        View findViewById2 = view.findViewById(2131362298);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(id)");
        this.iconView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(2131362791);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(id)");
        this.titleView = (MaterialTextView) findViewById3;
        View findViewById4 = view.findViewById(2131362786);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(id)");
        this.subtitleView = (MaterialTextView) findViewById4;
        // If any of these ids is absent from the inflated layout, construction throws, so every
        // layout given to this holder must contain all eight views.
        View findViewById5 = view.findViewById(2131361989);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(id)");
        this.primaryButton = (MaterialButton) findViewById5;
        View findViewById6 = view.findViewById(2131361988);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(id)");
        this.secondaryButton = (MaterialButton) findViewById6;
        View findViewById7 = view.findViewById(2131362240);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(id)");
        this.group = (Group) findViewById7;
        View findViewById8 = view.findViewById(2131361928);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(id)");
        this.badgeIcon = (ImageView) findViewById8;
    }
}
