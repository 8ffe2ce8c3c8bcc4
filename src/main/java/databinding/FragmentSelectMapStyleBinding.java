/*
 * Exposes the fragment_select_map_style layout: two MaterialCardView children under a LinearLayout
 * root. inflate builds the views and passes the root to bind. bind finds
 * material_progressing_cardview1 and then material_progressing_cardview2, and either returns a
 * binding or throws naming the card it could not find. Each card is published under two field
 * names.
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
import com.google.android.material.card.MaterialCardView;

/** View binding of layout fragment_select_map_style. */
public final class FragmentSelectMapStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView materialProgressingCardview1;

  @NonNull
  public final MaterialCardView primaryOption;

  @NonNull
  public final MaterialCardView materialProgressingCardview2;

  @NonNull
  public final MaterialCardView secondaryOption;

  /**
   * primaryOption is the same object as materialProgressingCardview1, and secondaryOption is the
   * same object as materialProgressingCardview2. A listener or state set through either name lands
   * on one card.
   */
  public FragmentSelectMapStyleBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView materialProgressingCardview1, @NonNull MaterialCardView materialProgressingCardview2) {
    this.rootView = rootView;
    this.materialProgressingCardview1 = materialProgressingCardview1;
    this.primaryOption = materialProgressingCardview1;
    this.materialProgressingCardview2 = materialProgressingCardview2;
    this.secondaryOption = materialProgressingCardview2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMapStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMapStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent argument only shapes layout parameters here. When attachToParent is true, addView
    // runs on it, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_map_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMapStyleBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // If the first card is missing, the second is never looked up and the exception names
    // material_progressing_cardview1. If only the second is missing, id has moved on and the
    // exception names material_progressing_cardview2.
    missingId: {
      id = R.id.material_progressing_cardview1;
      MaterialCardView materialProgressingCardview1 = ViewBindings.findChildViewById(rootView, id);
      if (materialProgressingCardview1 == null) {
        break missingId;
      }
      id = R.id.material_progressing_cardview2;
      MaterialCardView materialProgressingCardview2 = ViewBindings.findChildViewById(rootView, id);
      if (materialProgressingCardview2 == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root type throws ClassCastException even when
      // both cards exist.
      return new FragmentSelectMapStyleBinding((LinearLayout) rootView, materialProgressingCardview1, materialProgressingCardview2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
