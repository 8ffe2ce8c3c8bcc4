/*
 * Binds the delete-account dialog's confirm button: inflate builds the layout and bind finds the
 * button or throws naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;

/** View binding of layout dialog_delete_account. */
public final class DeleteAccountDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCTA;

  /**
   * buttonCTA receives the view bind finds under button_delete_account, so the field and id names
   * differ.
   */
  public DeleteAccountDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonCTA) {
    this.rootView = rootView;
    this.buttonCTA = buttonCTA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters at this point; attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountDialogBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // With a single lookup, any failure reported below names button_delete_account.
      id = R.id.button_delete_account;
      MaterialButton buttonCTA = ViewBindings.findChildViewById(rootView, id);
      if (buttonCTA == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new DeleteAccountDialogBinding((ConstraintLayout) rootView, buttonCTA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
