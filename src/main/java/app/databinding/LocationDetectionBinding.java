/*
 * Binds the layout_location_detection layout, whose root is a material card, to its single
 * location text. inflate creates the views, and bind checks that the text exists before wrapping
 * the card and the text together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout layout_location_detection. */
public final class LocationDetectionBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView locationText;

  public LocationDetectionBinding(@NonNull MaterialCardView rootView, @NonNull TextView locationText) {
    this.rootView = rootView;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true, the root is added
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_location_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationDetectionBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // There is only one lookup, so reaching the code after this block always means location_text
    // was the missing view.
    missingId: {
      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given view itself is a MaterialCardView.
      return new LocationDetectionBinding((MaterialCardView) rootView, locationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
