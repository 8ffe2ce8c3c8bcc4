/*
 * Exposes the adventure map card's views as typed fields. inflate creates the layout and calls
 * bind, which checks thirteen child ids in layout order. It builds the binding only when all of
 * them are present; otherwise it throws with the first missing id. btnAddCheckpoint is a second
 * name for button.
 */
package databinding;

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

/** View binding of layout adventure_map. */
public final class AdventureMapBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton btnAddCheckpoint;

  @NonNull
  public final ImageView divider1;

  @NonNull
  public final ImageView divider2;

  @NonNull
  public final ImageView divider3;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView layoutHeader;

  @NonNull
  public final RecyclerView checkpointList;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNearByPlaceTitle;

  @NonNull
  public final TextView tvSunTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters come in a different order from the lookups in bind, and bind passes each view
   * by position, so reordering either side must keep the call at the end of bind in step.
   */
  public AdventureMapBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button, @NonNull ImageView divider1, @NonNull ImageView divider2, @NonNull ImageView divider3, @NonNull ImageView ivIcon, @NonNull ImageView layoutHeader, @NonNull RecyclerView checkpointList, @NonNull TextView tvCount, @NonNull TextView tvNearByPlaceTitle, @NonNull TextView tvSunTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    // button and btnAddCheckpoint hold one reference, so a listener set through either name acts
    // on the same view.
    this.btnAddCheckpoint = button;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.ivIcon = ivIcon;
    this.layoutHeader = layoutHeader;
    this.checkpointList = checkpointList;
    this.tvCount = tvCount;
    this.tvNearByPlaceTitle = tvNearByPlaceTitle;
    this.tvSunTime = tvSunTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdventureMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdventureMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater, so the card itself, not the parent, is what bind receives;
    // attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.adventure_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdventureMapBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // Each found view goes into a local; a null triggers break while id still names that view.
      id = R.id.layout_header;
      ImageView layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      // tvTitle is bound to the text_title id, so the field and the id differ in name.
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
      id = R.id.divider3;
      ImageView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }
      id = R.id.tv_near_by_place_title;
      TextView tvNearByPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNearByPlaceTitle == null) {
        break missingId;
      }
      id = R.id.rv_nearby_places;
      // checkpointList is bound to rv_nearby_places; the field and the id differ in name here too.
      RecyclerView checkpointList = ViewBindings.findChildViewById(rootView, id);
      if (checkpointList == null) {
        break missingId;
      }
      id = R.id.btn_add_checkpoint;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView and throws ClassCastException
      // otherwise.
      return new AdventureMapBinding((MaterialCardView) rootView, button, divider1, divider2, divider3, ivIcon, layoutHeader, checkpointList, tvCount, tvNearByPlaceTitle, tvSunTime, tvTitle);
    }
    // If the card lacks divider3, the nine lookups before it succeeded, id is R.id.divider3 and
    // the message ends with id/divider3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
