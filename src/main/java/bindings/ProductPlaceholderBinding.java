/*
 * Wraps a product placeholder card that has no child views of its own. Both inflate overloads
 * build the card from item_product_placeholder and bind it. ProductListBinding also calls bind
 * directly on already-inflated placeholders, so bind's only checks are the null test and the cast
 * of the root to MaterialCardView.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout item_product_placeholder. */
public final class ProductPlaceholderBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public ProductPlaceholderBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a MaterialCardView throws ClassCastException here.
    return new ProductPlaceholderBinding((MaterialCardView) rootView);
  }
}
