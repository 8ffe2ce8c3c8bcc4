/*
 * Wraps the take-picture layout, whose FrameLayout root has no child views to resolve. inflate
 * builds it from take_picture, and bind checks the root for null, casts it and records variant 0.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;

/** View binding of layout take_picture. */
public final class TakePictureBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /** Which layout variant this binding was made for. */
  public final int variant;

  /**
   * variant is stored as given; bind always passes 0, so other values arise only when the
   * constructor is called directly.
   */
  public TakePictureBinding(@NonNull FrameLayout rootView, int variant) {
    this.rootView = rootView;
    this.variant = variant;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePictureBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new TakePictureBinding((FrameLayout) rootView, 0);
  }
}
