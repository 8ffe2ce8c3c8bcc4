/*
 * Inflates layout_update or binds a view of it under a ConstraintLayout root. bind requires five
 * children (an animation, a title, a description and two buttons), but only marketButton and
 * apkButton reach the binding; the other three just have to exist. The first one not found stops
 * binding with a NullPointerException naming its id.
 */
package databinding;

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

/** View binding of layout layout_update. */
public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton marketButton;

  @NonNull
  public final MaterialButton apkButton;

  public UpdateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton marketButton, @NonNull MaterialButton apkButton) {
    this.rootView = rootView;
    this.marketButton = marketButton;
    this.apkButton = apkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only shapes the root's layout parameters at inflation; attachToParent true
    // then adds the root with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // The animation, title and description lookups only guard the layout's shape: their results
      // are dropped after the null check.
      id = R.id.anim_dialog_top;
      LottieAnimationView viewAnimDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimDialogTop == null) {
        break missingId;
      }
      id = R.id.text_title;
      TextView viewTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextTitle == null) {
        break missingId;
      }
      id = R.id.text_description;
      TextView viewTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewTextDescription == null) {
        break missingId;
      }
      id = R.id.button_update_market;
      MaterialButton marketButton = ViewBindings.findChildViewById(rootView, id);
      if (marketButton == null) {
        break missingId;
      }
      id = R.id.button_update_apk;
      MaterialButton apkButton = ViewBindings.findChildViewById(rootView, id);
      if (apkButton == null) {
        break missingId;
      }

      // Only the two buttons go to the constructor; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new UpdateDialogBinding((ConstraintLayout) rootView, marketButton, apkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the resource name of the view that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
