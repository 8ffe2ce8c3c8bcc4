/*
 * Binds the fragment_review layout, exposing its submit button and the place, date and people
 * texts on a ConstraintLayout root. inflate inflates the layout detached, attaches it only on
 * request and always ends in bind, which checks six ids in order and throws naming the first
 * missing one.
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
import com.google.android.material.card.MaterialCardView;

/** View binding of layout fragment_review. */
public final class ReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * btnSubmit is the same MaterialButton as button, the one found with btn_create_adventure.
   */
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextView txPlace;

  @NonNull
  public final TextView txDate;

  @NonNull
  public final TextView txPeople;

  /**
   * txPlace, txDate and txPeople share a type, so a swap among these positional arguments compiles
   * but puts text in the wrong view.
   */
  public ReviewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull TextView txPlace, @NonNull TextView txDate, @NonNull TextView txPeople) {
    this.rootView = rootView;
    this.button = button;
    this.btnSubmit = button;
    this.txPlace = txPlace;
    this.txDate = txDate;
    this.txPeople = txPeople;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // card_review and text_title must be present for bind to succeed, but no field keeps them.
      id = R.id.card_review;
      MaterialCardView viewCardReview = ViewBindings.findChildViewById(rootView, id);
      if (viewCardReview == null) {
        break missingId;
      }
      id = R.id.text_title;
      TextView viewTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextTitle == null) {
        break missingId;
      }
      id = R.id.text_heading;
      // txPlace is bound to text_heading and txDate to text_adventure_date, so the field names
      // differ from the ids that fill them.
      TextView txPlace = ViewBindings.findChildViewById(rootView, id);
      if (txPlace == null) {
        break missingId;
      }
      id = R.id.text_adventure_date;
      TextView txDate = ViewBindings.findChildViewById(rootView, id);
      if (txDate == null) {
        break missingId;
      }
      id = R.id.text_people;
      TextView txPeople = ViewBindings.findChildViewById(rootView, id);
      if (txPeople == null) {
        break missingId;
      }
      id = R.id.btn_create_adventure;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Any root type other than ConstraintLayout throws ClassCastException here.
      return new ReviewBinding((ConstraintLayout) rootView, button, txPlace, txDate, txPeople);
    }
    // The message pairs a fixed prefix with the package:type/entry name of the id that broke out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
