/*
 * Builds a binding for the fragment_destination_map_preview layout, either by inflating it or by
 * wrapping an existing root, and exposes the location card, its text, the checkpoints button and
 * the navigate button. inflate always goes through bind, which checks seven child ids in order and
 * throws on the first one absent. The three fragment containers must be present for bind to
 * succeed, but they are not exposed as fields.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout fragment_destination_map_preview. */
public final class MapPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView panel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final MaterialButton checkpointsToggle;

  @NonNull
  public final FloatingActionButton button;

  public MapPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView panel, @NonNull TextView titleText, @NonNull MaterialButton checkpointsToggle, @NonNull FloatingActionButton button) {
    this.rootView = rootView;
    this.panel = panel;
    this.titleText = titleText;
    // destinationText is the same TextView as titleText, the one found with text_location, so text
    // set through either name replaces the other's.
    this.destinationText = titleText;
    this.checkpointsToggle = checkpointsToggle;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to create layout params for the
    // root out of its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_destination_map_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPreviewBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // id tracks the current lookup so that the code after the block can report it; only a full
    // pass through all seven lookups reaches the return.
    missingId: {
      id = R.id.map_container;
      FragmentContainerView viewMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewMapContainer == null) {
        break missingId;
      }
      id = R.id.card_location;
      MaterialCardView panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      id = R.id.text_location;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.btn_checkpoints;
      MaterialButton checkpointsToggle = ViewBindings.findChildViewById(rootView, id);
      if (checkpointsToggle == null) {
        break missingId;
      }
      id = R.id.fragment_container;
      FragmentContainerView viewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentContainer == null) {
        break missingId;
      }
      id = R.id.fragment_main_content;
      FragmentContainerView viewFragmentMainContent = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentMainContent == null) {
        break missingId;
      }
      id = R.id.fab_navigate;
      FloatingActionButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Arguments are matched by position; the cast to ConstraintLayout throws ClassCastException
      // for any other root type.
      return new MapPreviewBinding((ConstraintLayout) rootView, panel, titleText, checkpointsToggle, button);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
