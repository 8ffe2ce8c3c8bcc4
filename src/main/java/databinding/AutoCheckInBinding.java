/*
 * Binds the auto check-in screen: two animation views, three text views and a button. bind looks
 * them up in the order magma, lottie, title, sub, message, butt and throws at the first one
 * missing. A binding built by bind therefore has no null fields.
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

/** View binding of layout fragment_auto_check_in. */
public final class AutoCheckInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView magma;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton butt;

  /**
   * Each field maps to exactly one parameter; unlike some sibling bindings, there are no alias
   * fields.
   */
  public AutoCheckInBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView magma, @NonNull LottieAnimationView lottie, @NonNull TextView title, @NonNull TextView sub, @NonNull TextView message, @NonNull MaterialButton butt) {
    this.rootView = rootView;
    this.magma = magma;
    this.lottie = lottie;
    this.title = title;
    this.sub = sub;
    this.message = message;
    this.butt = butt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root handed to bind is this layout's own; attachToParent adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auto_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCheckInBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // magma and lottie share a type and are told apart only by id, so swapping those ids in the
      // layout would silently swap the fields.
      id = R.id.magma;
      LottieAnimationView magma = ViewBindings.findChildViewById(rootView, id);
      if (magma == null) {
        break missingId;
      }
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.butt;
      MaterialButton butt = ViewBindings.findChildViewById(rootView, id);
      if (butt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new AutoCheckInBinding((ConstraintLayout) rootView, magma, lottie, title, sub, message, butt);
    }
    // If title and sub are found but message is not, id equals R.id.message and the exception text
    // ends with id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
