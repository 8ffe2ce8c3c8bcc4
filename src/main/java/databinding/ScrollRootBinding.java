/*
 * Wraps an already inflated view as a ViewBinding without looking up any children; since only bind
 * is offered, the caller inflates the view, and getRoot hands back that same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;

/** View binding of layout -. */
public final class ScrollRootBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ScrollRootBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollRootBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so this check throws early.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ScrollRootBinding((View) rootView);
  }
}
