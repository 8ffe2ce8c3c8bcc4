/*
 * Wraps the views of the annotation detail layout in typed fields so callers skip repeated id
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind looks up each
 * required child by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. Two label views, tv_label_date and tv_label_duration, must be present but
 * are only checked, not kept. getRoot hands back the ConstraintLayout root for use as the
 * fragment's content view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;

/** View binding of layout fragment_annotation_detail. */
public final class AnnotationDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMenu;

  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final ImageView ivCheckpoint;

  @NonNull
  public final ImageView ivElapsedTimeStart;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvElapsedTimeStart;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvLabelElapsedTimeStart;

  /**
   * The parameters come in a different order from the fields. bind passes the views in this
   * parameter order, so reordering one side means reordering the other.
   */
  public AnnotationDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnMenu, @NonNull ImageView ivCheckpoint, @NonNull ImageView ivElapsedTimeStart, @NonNull TextView tvDateTime, @NonNull TextView tvDuration, @NonNull TextView tvElapsedTimeStart, @NonNull TextView tvIndex, @NonNull TextView tvLabelElapsedTimeStart) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnMore = btnMenu;
    this.ivCheckpoint = ivCheckpoint;
    this.ivElapsedTimeStart = ivElapsedTimeStart;
    this.tvDateTime = tvDateTime;
    this.tvDuration = tvDuration;
    this.tvElapsedTimeStart = tvElapsedTimeStart;
    this.tvIndex = tvIndex;
    this.tvLabelElapsedTimeStart = tvLabelElapsedTimeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so bind runs on the layout's own root. When attachToParent is true
    // the root is added afterwards, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_annotation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationDetailBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and landing on the shared
    // throw below.
    missingId: {
      id = R.id.btn_menu;
      MaterialButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }
      id = R.id.iv_checkpoint;
      ImageView ivCheckpoint = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckpoint == null) {
        break missingId;
      }
      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }
      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }
      id = R.id.tv_label_date;
      // This view and tv_label_duration are only required to exist. They are not stored in the
      // binding.
      TextView viewTvLabelDate = ViewBindings.findChildViewById(rootView, id);
      if (viewTvLabelDate == null) {
        break missingId;
      }
      id = R.id.tv_label_duration;
      TextView viewTvLabelDuration = ViewBindings.findChildViewById(rootView, id);
      if (viewTvLabelDuration == null) {
        break missingId;
      }
      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }
      id = R.id.iv_elapsed_time_start;
      ImageView ivElapsedTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (ivElapsedTimeStart == null) {
        break missingId;
      }
      id = R.id.tv_label_elapsed_time_start;
      TextView tvLabelElapsedTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelElapsedTimeStart == null) {
        break missingId;
      }
      id = R.id.tv_elapsed_time_start;
      TextView tvElapsedTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTimeStart == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new AnnotationDetailBinding((ConstraintLayout) rootView, btnMenu, ivCheckpoint, ivElapsedTimeStart, tvDateTime, tvDuration, tvElapsedTimeStart, tvIndex, tvLabelElapsedTimeStart);
    }
    // Turns the failing id into its full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
