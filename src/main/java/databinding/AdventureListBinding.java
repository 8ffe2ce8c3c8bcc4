/*
 * Gives the adventure list screen typed access to its views, including a nested StateLayoutBinding
 * for the included state view. inflate creates the layout and calls bind, which resolves seven ids
 * in a fixed order, stops at the first one missing and throws naming it. Five fields are second
 * names for views already held: lottieEmpty, groupEmpty, recyclerView, loadingIndicator and
 * errorState equal emptyStateView, groupEmptyAdventures, rvAdventures, shimmer and toolbar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import statebinding.StateLayoutBinding;

/** View binding of layout fragment_adventure_list. */
public final class AdventureListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView emptyStateView;

  @NonNull
  public final LottieAnimationView lottieEmpty;

  @NonNull
  public final Group groupEmptyAdventures;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final RecyclerView rvAdventures;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ShimmerFrameLayout loadingIndicator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textEmptyAdventures;

  @NonNull
  public final StateLayoutBinding toolbar;

  @NonNull
  public final StateLayoutBinding errorState;

  /**
   * Only eight values come in; the five extra fields copy references from them, and since every
   * field is final the two names of a view can never point to different objects.
   */
  public AdventureListBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView emptyStateView, @NonNull Group groupEmptyAdventures, @NonNull RecyclerView rvAdventures, @NonNull ShimmerFrameLayout shimmer, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textEmptyAdventures, @NonNull StateLayoutBinding toolbar) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.lottieEmpty = emptyStateView;
    this.groupEmptyAdventures = groupEmptyAdventures;
    this.groupEmpty = groupEmptyAdventures;
    this.rvAdventures = rvAdventures;
    this.recyclerView = rvAdventures;
    this.shimmer = shimmer;
    this.loadingIndicator = shimmer;
    this.swipeRefresh = swipeRefresh;
    this.textEmptyAdventures = textEmptyAdventures;
    this.toolbar = toolbar;
    this.errorState = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdventureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdventureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind always receives the new layout's own top view; attachToParent
    // adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_adventure_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdventureListBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // Lookups run top to bottom; the first null leaves the block with id naming that view, and
      // the views after it are not searched.
      id = R.id.anim_empty;
      LottieAnimationView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      id = R.id.group_empty;
      Group groupEmptyAdventures = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyAdventures == null) {
        break missingId;
      }
      id = R.id.rv_adventures;
      RecyclerView rvAdventures = ViewBindings.findChildViewById(rootView, id);
      if (rvAdventures == null) {
        break missingId;
      }
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.text_empty;
      TextView textEmptyAdventures = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyAdventures == null) {
        break missingId;
      }
      id = R.id.view_state;
      // Fetched as a plain View because it is handed straight to StateLayoutBinding.bind, which
      // builds the nested binding stored in toolbar.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      StateLayoutBinding toolbar = StateLayoutBinding.bind(toolbarView);

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdventureListBinding((ConstraintLayout) rootView, emptyStateView, groupEmptyAdventures, rvAdventures, shimmer, swipeRefresh, textEmptyAdventures, toolbar);
    }
    // For example, if every view but text_empty is found, id still equals R.id.text_empty and the
    // exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
