/*
 * Binds the app review dialog's two buttons. inflate makes the layout and bind resolves button_cta
 * and then button_secondary, returning a binding only when both exist and otherwise throwing with
 * the missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;

/** View binding of layout dialog_app_review. */
public final class AppReviewDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCTA;

  @NonNull
  public final MaterialButton buttonSecondary;

  /**
   * Takes views that are already resolved; code calling it outside bind must supply the root and
   * both buttons itself.
   */
  public AppReviewDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonCTA, @NonNull MaterialButton buttonSecondary) {
    this.rootView = rootView;
    this.buttonCTA = buttonCTA;
    this.buttonSecondary = buttonSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppReviewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is attached below rather than by the inflater; a true flag with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.dialog_app_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppReviewDialogBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.button_cta;
      MaterialButton buttonCTA = ViewBindings.findChildViewById(rootView, id);
      if (buttonCTA == null) {
        break missingId;
      }
      // Reached only when button_cta was found, so a failure from this point on always reports
      // button_secondary.
      id = R.id.button_secondary;
      MaterialButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a ConstraintLayout.
      return new AppReviewDialogBinding((ConstraintLayout) rootView, buttonCTA, buttonSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
