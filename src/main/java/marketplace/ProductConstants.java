/*
 * Caches the four views of a product card so binding a row does not repeat findViewById.
 */
package marketplace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.renvovex.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of one product card (layout item_product), looked up once when the holder is built.
 */
public final class ProductConstants extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    /**
     * findViewById returns null for an id the inflated layout lacks, and nothing here checks for
     * that, so a wrong layout shows up only when a field is used.
     */
    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final ImageView logoView;
    public final TextView titleView;

    public ProductConstants(View itemView) {
        super(itemView);
        this.cardView = itemView.findViewById(R.id.product_card);
        this.imageView = itemView.findViewById(R.id.product_image);
        this.logoView = itemView.findViewById(R.id.product_logo);
        this.titleView = itemView.findViewById(R.id.text_title);
    }
}
