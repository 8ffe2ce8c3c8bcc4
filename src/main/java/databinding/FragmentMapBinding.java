/*
 * Binds the fragment_adventure_map_v2 layout: a map view, several floating action buttons, one
 * extended button and three fragment containers under a ConstraintLayout root. inflate creates the
 * tree and passes it to bind. bind searches a fixed list of ids and throws a NullPointerException
 * naming the first one absent. The constructor takes ten views but fills fifteen fields, because
 * some buttons are stored under several names. Code that reads, for example, fabTutorialStep1 or
 * btnMyLocation therefore gets the same view as locationFab.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

/** View binding of layout fragment_adventure_map_v2. */
public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The map view found by the map_view id.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final FloatingActionButton btnBack;

  @NonNull
  public final FloatingActionButton btnInfo;

  /**
   * Set to the same button as btnInfo.
   */
  @NonNull
  public final FloatingActionButton fabTutorialStep3;

  @NonNull
  public final FloatingActionButton btnSelectMapStyle;

  /**
   * Set to the same button as btnSelectMapStyle.
   */
  @NonNull
  public final FloatingActionButton fabTutorialStep2;

  @NonNull
  public final FloatingActionButton fabShowDialog;

  @NonNull
  public final FloatingActionButton cameraFab;

  /**
   * Set to the same button as cameraFab.
   */
  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final FloatingActionButton locationFab;

  /**
   * Set to the same button as locationFab, as is fabTutorialStep1.
   */
  @NonNull
  public final FloatingActionButton btnMyLocation;

  @NonNull
  public final FloatingActionButton fabTutorialStep1;

  @NonNull
  public final ExtendedFloatingActionButton fabStartActivity;

  /** Finishes the running adventure. */
  @NonNull
  public final FloatingActionButton btnFinishAdventure;

  /**
   * Ten positional arguments fill fifteen fields. Several parameters share a type, so passing two
   * FloatingActionButton arguments in the wrong order would compile and bind the wrong buttons.
   */
  public FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull MapView mapView, @NonNull FloatingActionButton btnBack, @NonNull FloatingActionButton btnInfo, @NonNull FloatingActionButton btnSelectMapStyle, @NonNull FloatingActionButton fabShowDialog, @NonNull FloatingActionButton cameraFab, @NonNull FloatingActionButton locationFab, @NonNull ExtendedFloatingActionButton fabStartActivity, @NonNull FloatingActionButton btnFinishAdventure) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.btnBack = btnBack;
    this.btnInfo = btnInfo;
    // Each alias assignment copies the argument assigned just before it, so the paired names share
    // one view; locationFab is copied into two further fields.
    this.fabTutorialStep3 = btnInfo;
    this.btnSelectMapStyle = btnSelectMapStyle;
    this.fabTutorialStep2 = btnSelectMapStyle;
    this.fabShowDialog = fabShowDialog;
    this.cameraFab = cameraFab;
    this.actionButton = cameraFab;
    this.locationFab = locationFab;
    this.btnMyLocation = locationFab;
    this.fabTutorialStep1 = locationFab;
    this.fabStartActivity = fabStartActivity;
    this.btnFinishAdventure = btnFinishAdventure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated is fragment_adventure_map_v2, not a layout named after this class.
    // attachToRoot false leaves attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_adventure_map_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Lookups run in this order, and the first missing id breaks out with id still set to it.
    // Example: if map_view is found but fragment_container is not, the exception names
    // fragment_container and no button is searched.
    missingId: {
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      // The three fragment containers must be present for bind to succeed, although none of them
      // is passed to the constructor.
      id = R.id.fragment_container;
      FragmentContainerView viewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentContainer == null) {
        break missingId;
      }
      id = R.id.fragment_location_detection;
      FragmentContainerView viewFragmentLocationDetection = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentLocationDetection == null) {
        break missingId;
      }
      id = R.id.fragment_container_annotate;
      FragmentContainerView viewFragmentContainerAnnotate = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentContainerAnnotate == null) {
        break missingId;
      }
      id = R.id.btn_back;
      FloatingActionButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btn_info;
      FloatingActionButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }
      id = R.id.btn_select_map_style;
      FloatingActionButton btnSelectMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMapStyle == null) {
        break missingId;
      }
      id = R.id.fab_show_dialog;
      FloatingActionButton fabShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (fabShowDialog == null) {
        break missingId;
      }
      id = R.id.camera_fab;
      FloatingActionButton cameraFab = ViewBindings.findChildViewById(rootView, id);
      if (cameraFab == null) {
        break missingId;
      }
      id = R.id.location_fab;
      FloatingActionButton locationFab = ViewBindings.findChildViewById(rootView, id);
      if (locationFab == null) {
        break missingId;
      }
      id = R.id.fab_start_activity;
      ExtendedFloatingActionButton fabStartActivity = ViewBindings.findChildViewById(rootView, id);
      if (fabStartActivity == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when every earlier id was found.
      id = R.id.btn_finish_adventure;
      FloatingActionButton btnFinishAdventure = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishAdventure == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. The arguments follow the constructor's parameter order,
      // and the alias fields are filled inside the constructor.
      return new FragmentMapBinding((ConstraintLayout) rootView, mapView, btnBack, btnInfo, btnSelectMapStyle, fabShowDialog, cameraFab, locationFab, fabStartActivity, btnFinishAdventure);
    }
    // Reached only through a break; getResourceName turns the failed id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
