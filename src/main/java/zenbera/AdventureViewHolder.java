/*
 * Looks up eleven child views of a RecyclerView item layout once, in the constructor, and keeps
 * them in final fields so binding code can reach them without calling findViewById again. Each
 * lookup result is passed to CommonUtils.checkNotNullWithMessage and then cast to its widget type.
 * An id missing from the layout gives null from findViewById, and that null is what the check
 * receives. An id bound to a different widget class fails the cast with ClassCastException when
 * the holder is created, not while a row is being bound.
 */
package zenbera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;

import utils.CommonUtils;

import androidx.recyclerview.widget.RecyclerView;
import app.renvovex.R;

public final class AdventureViewHolder extends RecyclerView.ViewHolder {

    /**
     * The card_view id must name a MaterialCardView, or a subclass of it, in the item layout,
     * because the cast is only checked at run time.
     */
    public final MaterialCardView cardView;
    public final ImageView coverImage;
    public final ImageView statusIcon;
    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references, so
     * the detail views can be shown or hidden through this one field.
     */
    public final Group detailsGroup;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView durationText;
    public final TextView progressText;
    public final TextView participantsText;
    public final ImageView menuButton;

    /**
     * root becomes the holder's itemView through super. RecyclerView.ViewHolder rejects a null
     * itemView with IllegalArgumentException before any lookup runs.
     */
    public AdventureViewHolder(final View root) {
        super(root);
        View cardView = root.findViewById(R.id.card_view);
        CommonUtils.checkNotNullWithMessage(cardView, "findViewById(id)");

        this.cardView = (MaterialCardView) cardView;
        View titleText = root.findViewById(R.id.title_text);
        CommonUtils.checkNotNullWithMessage(titleText, "findViewById(id)");
        this.titleText = (TextView) titleText;
        View subtitleText = root.findViewById(R.id.subtitle_text);
        CommonUtils.checkNotNullWithMessage(subtitleText, "findViewById(id)");
        this.subtitleText = (TextView) subtitleText;
        View coverImage = root.findViewById(R.id.cover_image);
        CommonUtils.checkNotNullWithMessage(coverImage, "findViewById(id)");
        this.coverImage = (ImageView) coverImage;
        View statusIcon = root.findViewById(R.id.status_icon);
        CommonUtils.checkNotNullWithMessage(statusIcon, "findViewById(id)");
        this.statusIcon = (ImageView) statusIcon;
        View dateText = root.findViewById(R.id.date_text);
        CommonUtils.checkNotNullWithMessage(dateText, "findViewById(id)");
        this.dateText = (TextView) dateText;
        View durationText = root.findViewById(R.id.duration_text);
        CommonUtils.checkNotNullWithMessage(durationText, "findViewById(id)");
        this.durationText = (TextView) durationText;
        View progressText = root.findViewById(R.id.progress_text);
        CommonUtils.checkNotNullWithMessage(progressText, "findViewById(id)");
        this.progressText = (TextView) progressText;
        View participantsText = root.findViewById(R.id.participants_text);
        CommonUtils.checkNotNullWithMessage(participantsText, "findViewById(id)");
        this.participantsText = (TextView) participantsText;
        View detailsGroup = root.findViewById(R.id.details_group);
        CommonUtils.checkNotNullWithMessage(detailsGroup, "findViewById(id)");

        this.detailsGroup = (Group) detailsGroup;
        View menuButton = root.findViewById(R.id.menu_button);
        CommonUtils.checkNotNullWithMessage(menuButton, "findViewById(id)");
        this.menuButton = (ImageView) menuButton;
    }
}
