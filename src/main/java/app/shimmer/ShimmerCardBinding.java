package app.shimmer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root view is the card; getRoot() hands back that card, so the recycler and shimmer sit
 * inside it.
 */
public final class ShimmerCardBinding implements ViewBinding {
    public final MaterialCardView card;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerCardBinding(MaterialCardView card, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
        this.card = card;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public final View getRoot() {
        // The card is the view this binding returns as its root.
        return this.card;
    }
}
