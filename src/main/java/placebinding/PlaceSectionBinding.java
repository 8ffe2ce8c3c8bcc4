/*
 * Holds typed references to the views of the place-section card. The inflate methods build the
 * card from its layout and can add it to a parent, then pass the root to bind. bind looks up each
 * required child by id in a fixed order, and the first id it cannot find is named in a
 * NullPointerException. The layout's root must be a MaterialCardView, because bind casts it to one
 * and getRoot returns it.
 */
package placebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout layout_place_section. */
public final class PlaceSectionBinding implements ViewBinding {
  /**
   * The card at the top of the layout; callers add this view to their hierarchy through getRoot.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSunTime;

  @NonNull
  public final ImageView divider1;

  @NonNull
  public final ImageView divider2;

  @NonNull
  public final TextView tvNearByPlaceTitle;

  @NonNull
  public final MaterialButton btnPrimaryLink;

  @NonNull
  public final MaterialButton btnSecondaryLink;

  @NonNull
  public final RecyclerView rvNearByPlaces;

  /**
   * Stores the views exactly as given; bind is the usual way in, since it checks every lookup
   * before calling this.
   */
  public PlaceSectionBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvCount, @NonNull TextView tvSunTime, @NonNull ImageView divider1, @NonNull ImageView divider2, @NonNull TextView tvNearByPlaceTitle, @NonNull MaterialButton btnPrimaryLink, @NonNull MaterialButton btnSecondaryLink, @NonNull RecyclerView rvNearByPlaces) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
    this.tvSunTime = tvSunTime;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.tvNearByPlaceTitle = tvNearByPlaceTitle;
    this.btnPrimaryLink = btnPrimaryLink;
    this.btnSecondaryLink = btnSecondaryLink;
    this.rvNearByPlaces = rvNearByPlaces;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build layout params from, so
    // the card comes back without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag is always false here, so the parent only supplies layout params; with true,
    // LayoutInflater would return the parent rather than the card that bind needs.
    View root = inflater.inflate(R.layout.layout_place_section, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceSectionBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Each lookup that finds nothing breaks out of this block with id still holding that view's
    // id, which skips the constructor and falls through to the exception.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      // The field tvTitle comes from the id text_title, not tv_title.
      id = R.id.text_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tv_sun_time;
      TextView tvSunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSunTime == null) {
        break missingId;
      }
      id = R.id.divider1;
      ImageView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      // This fragment container must be present for bind to succeed, like every other id checked
      // here.
      id = R.id.fragment_checkpoint_first;
      FragmentContainerView viewFragmentCheckpointFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentCheckpointFirst == null) {
        break missingId;
      }
      id = R.id.divider2;
      ImageView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      id = R.id.fragment_checkpoint_second;
      FragmentContainerView viewFragmentCheckpointSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentCheckpointSecond == null) {
        break missingId;
      }
      id = R.id.tv_near_by_place_title;
      TextView tvNearByPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNearByPlaceTitle == null) {
        break missingId;
      }
      id = R.id.btn_primary_link;
      MaterialButton btnPrimaryLink = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryLink == null) {
        break missingId;
      }
      id = R.id.btn_secondary_link;
      MaterialButton btnSecondaryLink = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryLink == null) {
        break missingId;
      }
      id = R.id.rv_near_by_places;
      RecyclerView rvNearByPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvNearByPlaces == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; a root of any other type than MaterialCardView
      // fails this cast with ClassCastException.
      return new PlaceSectionBinding((MaterialCardView) rootView, ivIcon, tvTitle, tvCount, tvSunTime, divider1, divider2, tvNearByPlaceTitle, btnPrimaryLink, btnSecondaryLink, rvNearByPlaces);
    }
    // getResourceName gives the id in package:type/entry form, so a missing divider2 yields a
    // message ending in id/divider2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
