/*
 * Binds the dialog_edit_name layout, whose root is a MaterialCardView holding a title, a name
 * input and a save button. Both inflate overloads create the tree with attachToRoot false,
 * optionally add it to the parent, and pass it to bind. bind resolves the three children in order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout dialog_edit_name. */
public final class EditNameBinding implements ViewBinding {
  /**
   * Unlike most roots, this is a MaterialCardView; bind casts the view it is given to that type.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The editable text input for the name; reading its text is left to callers.
   */
  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final MaterialButton btnSave;

  public EditNameBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvTitle, @NonNull TextInputEditText edtName, @NonNull MaterialButton btnSave) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.edtName = edtName;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses the parent only for layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNameBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id naming the
    // missing view. Example: if tv_title is present but edt_name is not, the exception names
    // edt_name and btn_save is never searched.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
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

      // Throws ClassCastException if the layout root is not a MaterialCardView.
      return new EditNameBinding((MaterialCardView) rootView, tvTitle, edtName, btnSave);
    }
    // Converts the failed id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
