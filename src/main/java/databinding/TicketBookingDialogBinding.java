/*
 * Inflates dialog_ticket_booking or binds a view of it, with a ConstraintLayout root. bind looks
 * up seven children: an animation, title and message texts, a progress indicator, a button
 * container and two buttons. It hands six of them to the constructor; the container is only
 * required to exist. Any missing child ends binding with a NullPointerException naming the first
 * absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding of layout dialog_ticket_booking. */
public final class TicketBookingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order differs from the lookup order in bind: the buttons come before the progress
   * indicator and the message before the title, so arguments must be matched by position, not by
   * layout order.
   */
  public TicketBookingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressIndicator = progressIndicator;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketBookingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketBookingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the parent as a source of layout parameters only; the root
    // is added afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ticket_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBookingDialogBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so a break always leaves id naming the view that
      // was not found.
      id = R.id.anim_dialog_top;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.text_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      id = R.id.button_container;
      // The FrameLayout under button_container is checked for presence but not stored in any
      // field.
      FrameLayout viewButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonContainer == null) {
        break missingId;
      }
      id = R.id.button_primary;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.button_close;
      // secondaryButton is the view with id button_close.
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Passing messageText before titleText matches the constructor's parameter order; swapping
      // them would still compile, since both are TextView, but would bind the fields to the wrong
      // views.
      return new TicketBookingDialogBinding((ConstraintLayout) rootView, animationView, primaryButton, secondaryButton, progressIndicator, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
