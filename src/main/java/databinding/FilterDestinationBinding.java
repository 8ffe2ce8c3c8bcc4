/*
 * Binds the dialog_filter_destination layout, a LinearLayout root holding a ChipGroup and a
 * button. bind looks up chip_group and then apply, and throws a NullPointerException naming the
 * first id absent. Both inflate overloads route through bind, so they share its checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/** View binding of layout dialog_filter_destination. */
public final class FilterDestinationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Looked up by the apply id; the field name does not match that id.
   */
  @NonNull
  public final MaterialButton button;

  public FilterDestinationBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDestinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; addView adds it to parent only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_filter_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDestinationBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // A break leaves id on the view that was not found, and the block after this one reports it.
    // chip_group is checked first, so it is named when both views are absent.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }
      id = R.id.apply;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new FilterDestinationBinding((LinearLayout) rootView, chipGroup, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
