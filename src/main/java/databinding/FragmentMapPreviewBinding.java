/*
 * Wraps the fragment_map_preview layout so callers reach its views through typed fields rather
 * than repeated id lookups. Both inflate overloads inflate the layout detached and then pass the
 * root to bind. bind checks five ids in a fixed order and builds the binding only when all five
 * are found. It keeps three views: the root, the button found by fab_navigate and the
 * text_location label. The map_container, card_location and fragment_container lookups only make
 * bind fail when the layout lacks those views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout fragment_map_preview. */
public final class FragmentMapPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton navigateToExpedia;

  @NonNull
  public final TextView textLocation;

  /**
   * The constructor stores its arguments and checks nothing, so the lookups in bind are what
   * guarantee these non-null fields.
   */
  public FragmentMapPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton navigateToExpedia, @NonNull TextView textLocation) {
    this.rootView = rootView;
    this.navigateToExpedia = navigateToExpedia;
    this.textLocation = textLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters. Attaching is a
    // separate step, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_map_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPreviewBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // A failed lookup breaks out of this block while id still holds the view just searched, so the
    // error names the first missing view in this order. For example, if map_container and
    // fab_navigate exist but card_location does not, the exception names card_location.
    missingId: {
      id = R.id.map_container;
      FragmentContainerView viewMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewMapContainer == null) {
        break missingId;
      }
      id = R.id.fab_navigate;
      FloatingActionButton navigateToExpedia = ViewBindings.findChildViewById(rootView, id);
      if (navigateToExpedia == null) {
        break missingId;
      }
      id = R.id.card_location;
      MaterialCardView viewCardLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewCardLocation == null) {
        break missingId;
      }
      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }
      id = R.id.fragment_container;
      FragmentContainerView viewEmbeddedFragment = ViewBindings.findChildViewById(rootView, id);
      if (viewEmbeddedFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMapPreviewBinding((ConstraintLayout) rootView, navigateToExpedia, textLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
