/*
 * Binds layout fragment_sign_in: inflate inflates it unattached and adds it to parent when asked,
 * then bind looks up six child views in a fixed order and fails on the first one missing. Only the
 * Google sign-in button and the terms text are stored, and getRoot and root give the same
 * ConstraintLayout.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout fragment_sign_in (SignInFragment builds it by hand; databinding. and
 * signin.SignInFragmentBinding are this class). Only the button and the terms line are kept.
 */
public final class SignInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the same constructor argument as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton googleSignIn;

  @NonNull
  public final TextView tcDescription;

  public SignInBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton googleSignIn,
      @NonNull TextView tcDescription) {
    this.rootView = rootView;
    this.root = rootView;
    this.googleSignIn = googleSignIn;
    this.tcDescription = tcDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // A break jumps to the throw below, so the return is reached only when all six views exist,
    // including the four ImageView and TextView lookups whose results are never stored.
    missingId: {
      id = R.id.button_sign_in_google;
      MaterialButton googleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignIn == null) {
        break missingId;
      }
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }
      id = R.id.text_terms;
      TextView tcDescription = ViewBindings.findChildViewById(rootView, id);
      if (tcDescription == null) {
        break missingId;
      }
      id = R.id.image_sign_in;
      ImageView imageSignIn = ViewBindings.findChildViewById(rootView, id);
      if (imageSignIn == null) {
        break missingId;
      }
      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new SignInBinding((ConstraintLayout) rootView, googleSignIn, tcDescription);
    }
    // getResourceName gives the qualified package:type/entry name of the id that failed, so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
