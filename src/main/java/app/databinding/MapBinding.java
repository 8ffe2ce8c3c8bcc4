/*
 * Binds the map layout, whose root is itself the map view. The binding needs no child lookups:
 * bind only checks and casts the root, and both fields expose that one view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.mapbox.maps.MapView;

/** View binding of layout map. */
public final class MapBinding implements ViewBinding {
  @NonNull
  public final MapView rootView;

  @NonNull
  public final MapView mapView;

  public MapBinding(@NonNull MapView rootView) {
    this.rootView = rootView;
    // mapView and rootView refer to the same MapView object.
    this.mapView = rootView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    // There is no child id to report, so a null root fails with the parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a MapView fails here with a ClassCastException.
    return new MapBinding((MapView) rootView);
  }
}
