/*
 * Ties the fragment_adventure_finished layout to typed fields. inflate builds the view tree, and
 * bind finds the message text and the done button inside it. Binding fails at once if either view
 * is absent. The finished object keeps the root and both children, so callers reach them without
 * further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;

/** View binding of layout fragment_adventure_finished. */
public final class FragmentAdventureFinishedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final MaterialButton buttonDone;

  /**
   * Takes views that have already been found; bind is where their presence is checked before this
   * constructor runs.
   */
  public FragmentAdventureFinishedBinding(@NonNull LinearLayout rootView, @NonNull TextView textMessage, @NonNull MaterialButton buttonDone) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.buttonDone = buttonDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdventureFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdventureFinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it, and attaching is
    // left to the next step. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_adventure_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdventureFinishedBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was missing.
    // Lookups run text_message, then button_done, and the first absent view is the one reported.
    missingId: {
      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }
      id = R.id.button_done;
      MaterialButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      return new FragmentAdventureFinishedBinding((LinearLayout) rootView, textMessage, buttonDone);
    }
    // getResourceName gives the full resource name. For example, the message ends in something
    // like package:id/button_done when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
