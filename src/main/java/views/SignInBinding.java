package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/** View binding of layout fragment_sign_in (the sign-in screen). */
public final class SignInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton googleSignIn;

  @NonNull
  public final TextView tcDescription;

  public SignInBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton googleSignIn, @NonNull TextView tcDescription) {
    this.rootView = rootView;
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
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558452, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    int id = 2131361986;
    MaterialButton googleSignIn = ViewBindings.findChildViewById(rootView, id);
    if (googleSignIn != null) {
      id = 2131362758;
      TextView tcDescription = ViewBindings.findChildViewById(rootView, id);
      if (tcDescription != null) {
        return new SignInBinding((ConstraintLayout) rootView, googleSignIn, tcDescription);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
