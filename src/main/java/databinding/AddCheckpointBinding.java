/*
 * Holds typed references to the add-checkpoint form's views. inflate builds the layout and passes
 * it to bind, which looks up the name field and then the save button by id. bind throws if either
 * is absent, so a binding it returns has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout fragment_add_checkpoint. */
public final class AddCheckpointBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * submitButton and btnSubmit are assigned the same object as btnSave, so all three names reach
   * one button.
   */
  public AddCheckpointBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText edtName, @NonNull MaterialButton btnSave) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.btnSave = btnSave;
    this.submitButton = btnSave;
    this.btnSubmit = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCheckpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCheckpointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is attached by the explicit addView below rather than by the inflater, so bind sees
    // the same root either way; true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_add_checkpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCheckpointBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.edt_name;
      TextInputEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      return new AddCheckpointBinding((LinearLayout) rootView, edtName, btnSave);
    }
    // id still holds the last id tried: if the name field is found but the save button is not, the
    // message names btn_save in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
