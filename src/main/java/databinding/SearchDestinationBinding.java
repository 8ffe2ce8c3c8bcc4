/*
 * Inflates dialog_search_destination or binds an existing view of it, finds the one required text
 * input by id, and keeps it under two field names, text and etSearch, which hold the same view;
 * bind throws if that view is missing.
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
import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout dialog_search_destination. */
public final class SearchDestinationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputEditText etSearch;

  public SearchDestinationBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText text) {
    this.rootView = rootView;
    this.text = text;
    // etSearch is an alias, not a second view, so a change made through either field shows in the
    // other.
    this.etSearch = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDestinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout parameters here; passing false leaves attaching to the
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_search_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDestinationBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Leaving this block by break means a lookup failed, and id still holds that view's id for the
    // error message.
    missingId: {
      id = R.id.text;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SearchDestinationBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
