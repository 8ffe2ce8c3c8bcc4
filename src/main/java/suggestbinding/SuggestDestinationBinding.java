/*
 * Binds the suggest-destination dialog's views: inflate builds the layout and passes its root to
 * bind, which finds six child views by id in turn and wraps them with the root. The first id not
 * found stops the lookup and is named in a NullPointerException, so when several are missing only
 * the earliest in the order below is reported. The view with id text_title is kept as
 * secondaryText and text_description as primaryText.
 */
package suggestbinding;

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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout dialog_suggest_destination. */
public final class SuggestDestinationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputSuggestion;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * The constructor only stores the views and checks none of them, so bind is where a missing view
   * is caught.
   */
  public SuggestDestinationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputSuggestion, @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.button = button;
    this.inputLayout = inputLayout;
    this.inputSuggestion = inputSuggestion;
    this.progressIndicator = progressIndicator;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestDestinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here; attaching is done below on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_suggest_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestDestinationBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Each break leaves this block with id still set to the view that was not found, skipping the
    // constructor call.
    missingId: {
      id = R.id.text_title;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }
      id = R.id.text_description;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }
      id = R.id.input_layout_suggestion;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      id = R.id.input_suggestion;
      TextInputEditText inputSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (inputSuggestion == null) {
        break missingId;
      }
      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      id = R.id.btn_save;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type throws ClassCastException
      // here, after all six lookups succeeded.
      return new SuggestDestinationBinding((ConstraintLayout) rootView, button, inputLayout, inputSuggestion, progressIndicator, primaryText, secondaryText);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
