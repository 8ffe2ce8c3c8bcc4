/*
 * Binds the views of the dialog_planned_adventure layout. inflate builds the view tree and hands
 * it to bind, which looks up five required child views in a fixed order. bind then either returns
 * a binding holding them with the root or throws for the first one not found. The fields are final
 * and set once in the constructor, so a binding always refers to one inflated tree.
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

/** View binding of layout dialog_planned_adventure. */
public final class FragmentPlannedVelveLorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDayLeft;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final MaterialButton btnCancel;

  public FragmentPlannedVelveLorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvDateTime, @NonNull TextView tvDayLeft, @NonNull MaterialButton btnOk, @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvName = tvName;
    this.tvDateTime = tvDateTime;
    this.tvDayLeft = tvDayLeft;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlannedVelveLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannedVelveLorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to parent, while false
    // leaves attaching to the attachToParent check, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_planned_adventure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannedVelveLorBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Every successful lookup falls through to the return; a break leaves the labeled block and
    // lands on the throw. For example, if tv_name and tv_date_time are found but tv_day_left is
    // not, the exception names tv_day_left.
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
      id = R.id.tv_day_left;
      TextView tvDayLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLeft == null) {
        break missingId;
      }
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The btnCancel field is filled from the id btn_cancel_plan, so the layout must use that id
      // for the cancel button.
      id = R.id.btn_cancel_plan;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentPlannedVelveLorBinding((ConstraintLayout) rootView, tvName, tvDateTime, tvDayLeft, btnOk, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
