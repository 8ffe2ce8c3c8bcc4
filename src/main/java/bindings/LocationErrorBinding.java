/*
 * Inflates or binds the location error screen: an animated illustration, title and description
 * texts, and two buttons. bind looks up the five children in a fixed order and stops at the first
 * missing one, reporting its resource name. The constructor stores each button twice: btnPrimary
 * is the same object as btnClose, and btnSecondary is the same object as btnOpenAppSettings.
 * Setting a listener through either name therefore affects one button.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/** View binding of layout fragment_location_error. */
public final class LocationErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView illustration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final MaterialButton btnOpenAppSettings;

  @NonNull
  public final MaterialButton btnSecondary;

  /**
   * Takes six views; the two alias fields are filled from these arguments rather than from
   * separate parameters.
   */
  public LocationErrorBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView illustration, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull MaterialButton btnClose, @NonNull MaterialButton btnOpenAppSettings) {
    this.rootView = rootView;
    this.illustration = illustration;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.btnClose = btnClose;
    this.btnPrimary = btnClose;
    this.btnOpenAppSettings = btnOpenAppSettings;
    this.btnSecondary = btnOpenAppSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent even though it is not attached here; a null parent gives
    // none.
    View root = inflater.inflate(R.layout.fragment_location_error, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, addView fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationErrorBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Checks run illustration, title, description, close, then app settings. If both the title and
    // a button are missing, the exception names the title.
    missingId: {
      id = R.id.illustration;
      LottieAnimationView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btn_open_app_settings;
      MaterialButton btnOpenAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAppSettings == null) {
        break missingId;
      }

      return new LocationErrorBinding((ConstraintLayout) rootView, illustration, tvTitle, tvDescription, btnClose, btnOpenAppSettings);
    }
    // id is the last one assigned before the break, which is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
