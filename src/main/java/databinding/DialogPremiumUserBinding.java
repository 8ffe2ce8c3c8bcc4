/*
 * Binds the dialog_premium_user layout to typed final fields: two Lottie animations, a shimmer
 * container, two text views and a dismiss button under a ConstraintLayout root. The inflate
 * overloads create the view tree and always finish by calling bind. bind resolves the six children
 * in a fixed order and either constructs the binding or throws a NullPointerException naming the
 * first id it could not find. Nothing is looked up again after construction, so the fields stay
 * tied to the tree the binding was built from.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/** View binding of layout dialog_premium_user. */
public final class DialogPremiumUserBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind requires the root view to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animTyping;

  @NonNull
  public final LottieAnimationView animGem;

  @NonNull
  public final MaterialButton dismiss;

  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  @NonNull
  public final TextView textAllocatedPremium;

  @NonNull
  public final TextView textTitle;

  public DialogPremiumUserBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animTyping, @NonNull LottieAnimationView animGem, @NonNull MaterialButton dismiss, @NonNull ShimmerFrameLayout layoutShimmer, @NonNull TextView textAllocatedPremium, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animTyping = animTyping;
    this.animGem = animGem;
    this.dismiss = dismiss;
    this.layoutShimmer = layoutShimmer;
    this.textAllocatedPremium = textAllocatedPremium;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps bind working on the layout's own root; with true,
    // inflate would return the parent instead. The addView below attaches only when requested, and
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_premium_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumUserBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // The lookup order here differs from the constructor's argument order, so both must be kept in
    // step by argument position. Example: with anim_typing and anim_gem present but text_title
    // absent, the break leaves id equal to text_title and the message names it.
    missingId: {
      id = R.id.anim_typing;
      LottieAnimationView animTyping = ViewBindings.findChildViewById(rootView, id);
      if (animTyping == null) {
        break missingId;
      }
      id = R.id.anim_gem;
      LottieAnimationView animGem = ViewBindings.findChildViewById(rootView, id);
      if (animGem == null) {
        break missingId;
      }
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.layout_shimmer;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      id = R.id.text_allocated_premium;
      TextView textAllocatedPremium = ViewBindings.findChildViewById(rootView, id);
      if (textAllocatedPremium == null) {
        break missingId;
      }
      id = R.id.dismiss;
      MaterialButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above.
      return new DialogPremiumUserBinding((ConstraintLayout) rootView, animTyping, animGem, dismiss, layoutShimmer, textAllocatedPremium, textTitle);
    }
    // Only the failure path reaches this; getResourceName gives the readable name of the id left
    // by the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
