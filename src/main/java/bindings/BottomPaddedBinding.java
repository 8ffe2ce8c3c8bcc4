/*
 * Holds a root view with no children to look up. bind only checks the root for null and wraps it,
 * and getRoot returns that same view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;

/** View binding of layout -. */
public final class BottomPaddedBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public BottomPaddedBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPaddedBinding bind(@NonNull View rootView) {
    // A null root fails here, with the message rootView, instead of at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BottomPaddedBinding((View) rootView);
  }
}
