/*
 * Binds the fragment_product_filter_options layout, a LinearLayout root with a title TextView and
 * a ChipGroup. inflate creates the tree and passes it to bind, which requires both children and
 * throws naming whichever one is missing first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.chip.ChipGroup;

/** View binding of layout fragment_product_filter_options. */
public final class ProductFilterOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * cgOption refers to the same ChipGroup as chipGroup, the one found with chip_group.
   */
  @NonNull
  public final ChipGroup cgOption;

  public ProductFilterOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.title = title;
    this.chipGroup = chipGroup;
    this.cgOption = chipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFilterOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_product_filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFilterOptionsBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // title is looked up first, so when both children are absent the message names title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after both lookups
      // succeed.
      return new ProductFilterOptionsBinding((LinearLayout) rootView, title, chipGroup);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
