package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * View binding shared by two dialog layouts of the same shape: the premium purchase success dialog
 * (layout dialog_purchase_success, variant 1: animation, close button) and the find partner dialog
 * (layout dialog_find_partner, variant 2: two buttons). Both have the message and title texts.
 */
public final class PurchaseSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** Variant 1: the success animation; variant 2: null. */
  @Nullable
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton primaryButton;

  /** Variant 2: the second button; variant 1: null. */
  @Nullable
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView titleView;

  public final int variant;

  public PurchaseSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull View first,
      @NonNull MaterialButton second, @NonNull TextView messageView, @NonNull TextView titleView,
      int variant) {
    this.rootView = rootView;
    this.variant = variant;
    if (variant == 1) {
      this.animationView = (LottieAnimationView) first;
      this.primaryButton = second;
      this.secondaryButton = null;
    } else {
      this.animationView = null;
      this.primaryButton = (MaterialButton) first;
      this.secondaryButton = second;
    }
    this.messageView = messageView;
    this.descriptionView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
