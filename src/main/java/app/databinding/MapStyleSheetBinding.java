/*
 * Binds the map_style_sheet layout. bind requires a title, a streets card with its text, and an
 * outdoors card with its text, but the binding keeps only the root and the two cards. Each card is
 * reachable under two field names that point at the same view, so callers may use either pair of
 * names.
 */
package app.databinding;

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
import com.google.android.material.card.MaterialCardView;

/** View binding of layout map_style_sheet. */
public final class MapStyleSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView streetsCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final MaterialCardView outdoorsCard;

  public MapStyleSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    // streetsCard is the same view as firstCard, and outdoorsCard below is the same view as
    // secondCard.
    this.streetsCard = firstCard;
    this.secondCard = secondCard;
    this.outdoorsCard = secondCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapStyleSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStyleSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.map_style_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStyleSheetBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // All five views must exist for binding to succeed. The lookups run title, streets card,
      // streets text, outdoors card, then outdoors text. If two are absent, the earlier one in
      // this order is the id reported.
      id = R.id.text_title;
      TextView viewTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextTitle == null) {
        break missingId;
      }
      id = R.id.card_style_streets;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }
      id = R.id.text_style_streets;
      TextView viewTextStyleStreets = ViewBindings.findChildViewById(rootView, id);
      if (viewTextStyleStreets == null) {
        break missingId;
      }
      id = R.id.card_style_outdoors;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }
      id = R.id.text_style_outdoors;
      TextView viewTextStyleOutdoors = ViewBindings.findChildViewById(rootView, id);
      if (viewTextStyleOutdoors == null) {
        break missingId;
      }

      // Only the root and the two cards are passed on; each card then fills two fields in the
      // constructor.
      return new MapStyleSheetBinding((ConstraintLayout) rootView, firstCard, secondCard);
    }
    // Turns the numeric id left by the last lookup into its resource name, for example
    // package:id/card_style_outdoors when only the outdoors card is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
