/*
 * Holds the views of one ticket row in a RecyclerView list: the card, an image, title and subtitle
 * text, a badge icon, and price and date text. The constructor looks up each view once by resource
 * id, so binding does not need to call findViewById again.
 */
package app.ticket.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

import utils.CommonUtils;

public final class TicketViewHolder extends RecyclerView.ViewHolder {
    /**
     * View type value for rows built with this holder.
     */
    public static final int VIEW_TYPE = 0;

    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView badgeIcon;
    public final TextView priceText;
    public final TextView dateText;

    public TicketViewHolder(View itemView) {
        super(itemView);
        // Each lookup is passed to a null check before the cast. A layout missing one of these ids
        // is caught when the holder is built, not at bind time, and a view of the wrong class
        // fails the cast.
        View card = itemView.findViewById(2131362536);
        CommonUtils.checkNotNullWithMessage(card, "findViewById(id)");
        this.cardView = (MaterialCardView) card;
        View image = itemView.findViewById(2131362298);
        CommonUtils.checkNotNullWithMessage(image, "findViewById(id)");
        this.imageView = (ImageView) image;
        View title = itemView.findViewById(2131362791);
        CommonUtils.checkNotNullWithMessage(title, "findViewById(id)");
        this.titleText = (TextView) title;
        View subtitle = itemView.findViewById(2131362786);
        CommonUtils.checkNotNullWithMessage(subtitle, "findViewById(id)");
        this.subtitleText = (TextView) subtitle;
        View badge = itemView.findViewById(2131361929);
        CommonUtils.checkNotNullWithMessage(badge, "findViewById(id)");
        this.badgeIcon = (ImageView) badge;
        View price = itemView.findViewById(2131362736);
        CommonUtils.checkNotNullWithMessage(price, "findViewById(id)");
        this.priceText = (TextView) price;
        View date = itemView.findViewById(2131362737);
        CommonUtils.checkNotNullWithMessage(date, "findViewById(id)");
        this.dateText = (TextView) date;
    }
}
