/*
 * Binds the error-state layout's views: inflate builds the view tree and hands its root to bind,
 * which looks up the retry button under that root and wraps it with the root in a binding. Both
 * button fields hold that same view.
 */
package statebinding;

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

/** View binding of layout layout_state_error. */
public final class StateLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialButton buttonRetry;

  public StateLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.buttonRetry = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater take layout params from the
    // parent; attaching happens below only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLayoutBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root must itself be the ConstraintLayout, or this cast throws.
      return new StateLayoutBinding((ConstraintLayout) rootView, retryButton);
    }
    // Reached only when the lookup failed; the exception names the missing id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
