/*
 * Binds the dialog_error layout. bind finds six required children in order and fails on the first
 * absent one by throwing an exception that names it. The constructor takes seven views but fills
 * ten view fields, because several fields are alternate names for the same view. A caller may
 * therefore use, for example, errorTitle or tvTitle and reach the same TextView.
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

/** View binding of layout dialog_error. */
public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Set to the same LottieAnimationView as animationView.
   */
  @NonNull
  public final LottieAnimationView errorAnimation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set to the same TextView as tvTitle.
   */
  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView tvDescription;

  /**
   * Set to the same TextView as tvDescription.
   */
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton btnPrimaryPositive;

  @NonNull
  public final MaterialButton btnPrimaryNegative;

  /**
   * Set to the same view as btnPrimaryNegative, not btnPrimaryPositive.
   */
  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final MaterialButton btnSecondary;

  public ErrorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull MaterialButton btnPrimaryPositive, @NonNull MaterialButton btnPrimaryNegative, @NonNull MaterialButton btnSecondary) {
    this.rootView = rootView;
    this.animationView = animationView;
    // The alias assignments are made in pairs: each alias field gets the argument assigned on the
    // line before it, so both names share one view.
    this.errorAnimation = animationView;
    this.tvTitle = tvTitle;
    this.errorTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.errorMessage = tvDescription;
    this.btnPrimaryPositive = btnPrimaryPositive;
    this.btnPrimaryNegative = btnPrimaryNegative;
    // btnPrimary takes the negative button argument, so a listener set through btnPrimary acts on
    // btn_primary_negative.
    this.btnPrimary = btnPrimaryNegative;
    this.btnSecondary = btnSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's own ConstraintLayout;
    // attaching to a non-null parent happens only through addView.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDialogBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Any break leaves id set to the view just searched for, which the error path reports. The
    // order runs from animation_view to btn_secondary, so with several missing views only the
    // earliest is named.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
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
      id = R.id.btn_primary_positive;
      MaterialButton btnPrimaryPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryPositive == null) {
        break missingId;
      }
      id = R.id.btn_primary_negative;
      MaterialButton btnPrimaryNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryNegative == null) {
        break missingId;
      }
      id = R.id.btn_secondary;
      MaterialButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      // Seven arguments in constructor order; the three alias fields are filled inside the
      // constructor, not from separate lookups.
      return new ErrorDialogBinding((ConstraintLayout) rootView, animationView, tvTitle, tvDescription, btnPrimaryPositive, btnPrimaryNegative, btnSecondary);
    }
    // Only a break reaches this; the message carries the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
