/*
 * Binds the dialog_expired_adventure layout: two text views and one button under a
 * ConstraintLayout root. The inflate overloads create the tree and hand it to bind. bind resolves
 * txtdesc, txtdate and btnokay in that order and throws, naming the first absent id. The button is
 * exposed under two field names that share one view.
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
import com.google.android.material.button.MaterialButton;

/** View binding of layout dialog_expired_adventure. */
public final class ExpiredAdventureDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtdesc;

  @NonNull
  public final TextView txtdate;

  /**
   * Filled from the btnokay id; actionButton holds the same reference.
   */
  @NonNull
  public final MaterialButton btnokay;

  /**
   * An alias: the constructor assigns btnokay to this field as well, so both names reach the same
   * MaterialButton.
   */
  @NonNull
  public final MaterialButton actionButton;

  public ExpiredAdventureDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtdesc, @NonNull TextView txtdate, @NonNull MaterialButton btnokay) {
    this.rootView = rootView;
    this.txtdesc = txtdesc;
    this.txtdate = txtdate;
    this.btnokay = btnokay;
    // No separate view exists for actionButton; it reuses the button argument.
    this.actionButton = btnokay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiredAdventureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiredAdventureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent argument only shapes layout params here; when attachToParent is true, addView
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_expired_adventure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiredAdventureDialogLayoutBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out with id naming that view. Example: if txtdesc and txtdate are
    // found but btnokay is not, the exception names btnokay.
    missingId: {
      id = R.id.txtdesc;
      TextView txtdesc = ViewBindings.findChildViewById(rootView, id);
      if (txtdesc == null) {
        break missingId;
      }
      id = R.id.txtdate;
      TextView txtdate = ViewBindings.findChildViewById(rootView, id);
      if (txtdate == null) {
        break missingId;
      }
      id = R.id.btnokay;
      MaterialButton btnokay = ViewBindings.findChildViewById(rootView, id);
      if (btnokay == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ExpiredAdventureDialogLayoutBinding((ConstraintLayout) rootView, txtdesc, txtdate, btnokay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
