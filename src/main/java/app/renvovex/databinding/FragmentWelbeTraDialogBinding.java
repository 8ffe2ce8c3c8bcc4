/*
 * Binds the views of the dialog_ready_adventure layout. inflate builds the view tree and passes it
 * to bind, which looks up four required child views in order: name, date time, start and ok. bind
 * returns a binding holding them and the root, or throws for the first view it cannot find.
 */
package app.renvovex.databinding;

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

/** View binding of layout dialog_ready_adventure. */
public final class FragmentWelbeTraDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final MaterialButton btnOk;

  public FragmentWelbeTraDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvDateTime, @NonNull MaterialButton btnStart, @NonNull MaterialButton btnOk) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvDateTime = tvDateTime;
    this.btnStart = btnStart;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelbeTraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelbeTraDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given only so the root gets matching layout params; attaching is left to the
    // attachToParent check, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_ready_adventure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelbeTraDialogBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // A break out of this block skips the return and reaches the throw. If tv_name and
    // tv_date_time exist but btn_start does not, id still holds R.id.btn_start, and the message
    // names that view.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }
      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentWelbeTraDialogBinding((ConstraintLayout) rootView, tvName, tvDateTime, btnStart, btnOk);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
