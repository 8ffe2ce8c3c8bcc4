/*
 * Wraps an inflated host layout in a binding: inflate builds the view and hands it to bind, which
 * checks for null and then casts, so the layout's top view must be a FragmentContainerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/** Binding of the activity host layout (layout 2131558428): one navigation host fragment. */
public final class ActivityBaseBinding implements ViewBinding {
  public final FragmentContainerView root;

  public ActivityBaseBinding(FragmentContainerView root) {
    this.root = root;
  }

  @Override
  public FragmentContainerView getRoot() {
    return root;
  }

  public static ActivityBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here; attaching happens below, and
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(2131558428, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBaseBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityBaseBinding((FragmentContainerView) rootView);
  }
}
