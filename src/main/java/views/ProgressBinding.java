/*
 * Binds a layout whose root view is itself a CircularProgressIndicator: inflate inflates it
 * unattached, adds the root to parent when asked, then bind casts that root and tags the binding
 * with kind 0.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.renvovex.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of layout fragment_auth_main, whose only view is the progress indicator. kind is the
 * number the auth MainFragment passes (0: this layout).
 */
public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final CircularProgressIndicator rootView;

  public final int kind;

  public ProgressBinding(@NonNull CircularProgressIndicator rootView, int kind) {
    this.rootView = rootView;
    this.kind = kind;
  }

  @Override
  @NonNull
  public CircularProgressIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root rather than parent, so bind
    // receives the indicator itself.
    View root = inflater.inflate(R.layout.fragment_auth_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when rootView is any other view type.
    return new ProgressBinding((CircularProgressIndicator) rootView, 0);
  }
}
