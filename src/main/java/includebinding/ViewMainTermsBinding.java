/*
 * Binds layout_booking_terms to typed fields. inflate creates the view tree and hands it to bind.
 * bind looks up each required child by id, then either builds the binding from the root or throws,
 * naming the first missing view. The binding exposes the root, the terms text and the more button.
 */
package includebinding;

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

/** View binding of layout layout_booking_terms. */
public final class ViewMainTermsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton termsMoreButton;

  @NonNull
  public final TextView termsText;

  /** Which layout variant this binding was made for. */
  public final int variant;

  public ViewMainTermsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton termsMoreButton, @NonNull TextView termsText, int variant) {
    this.rootView = rootView;
    this.termsMoreButton = termsMoreButton;
    this.termsText = termsText;
    this.variant = variant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand. parent is passed only so the root gets its layout params, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_booking_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTermsBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // The lookups run in order and any null breaks out to the throw below, so reaching the return
    // means all four views were found.
    missingId: {
      id = R.id.lottie_background;
      // lottie_background and title must be present, but they are not kept in the binding.
      LottieAnimationView viewLottieBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewLottieBackground == null) {
        break missingId;
      }
      id = R.id.title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }
      id = R.id.terms_more_button;
      MaterialButton termsMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (termsMoreButton == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or the cast fails. bind always sets variant to
      // 0.
      return new ViewMainTermsBinding((ConstraintLayout) rootView, termsMoreButton, termsText, 0);
    }
    // getResourceName gives the full package:type/entry name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
