/*
 * Binds the fragment_start_adventure layout, whose LinearLayout root must contain an extended
 * floating action button with id start_adventure_fab. inflate inflates and then calls bind, which
 * performs that single lookup. bind throws naming the id when the button is absent.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding of layout fragment_start_adventure. */
public final class FragmentStartAdventureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton startAdventureFab;

  public FragmentStartAdventureBinding(@NonNull LinearLayout rootView, @NonNull ExtendedFloatingActionButton startAdventureFab) {
    this.rootView = rootView;
    this.startAdventureFab = startAdventureFab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartAdventureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartAdventureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; a true attachToParent adds the root afterwards and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_start_adventure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartAdventureBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // There is only one lookup, so a failure always reports start_adventure_fab.
    missingId: {
      id = R.id.start_adventure_fab;
      ExtendedFloatingActionButton startAdventureFab = ViewBindings.findChildViewById(rootView, id);
      if (startAdventureFab == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; another root type throws ClassCastException here.
      return new FragmentStartAdventureBinding((LinearLayout) rootView, startAdventureFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
