/*
 * Binds the fragment_story_list layout for a list screen. It holds a ConstraintLayout root with an
 * empty-state animation, a Group, a RecyclerView, a shimmer layout, a refresh container, an
 * empty-state text and an included state view. inflate defers to bind, which checks seven ids in
 * order. The view_state child is turned into a nested StateLayoutBinding before the binding is
 * built. Six of the views are published under two field names each, and each such pair holds one
 * object.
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

/** View binding of layout fragment_story_list. */
public final class FragmentStoryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationEmpty;

  @NonNull
  public final LottieAnimationView lottieEmpty;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final RecyclerView rvStoryList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final StateLayoutBinding layoutError;

  @NonNull
  public final StateLayoutBinding stateLayout;

  /**
   * Each pair is assigned from one argument, so the two fields always hold the same view:
   * animationEmpty and lottieEmpty, rvStoryList and recyclerView, shimmerLayout and shimmer,
   * swipeRefreshLayout and swipeRefresh, and layoutError and stateLayout.
   */
  public FragmentStoryListBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationEmpty, @NonNull Group groupEmpty, @NonNull RecyclerView rvStoryList, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull StateLayoutBinding layoutError) {
    this.rootView = rootView;
    this.animationEmpty = animationEmpty;
    this.lottieEmpty = animationEmpty;
    this.groupEmpty = groupEmpty;
    this.rvStoryList = rvStoryList;
    this.recyclerView = rvStoryList;
    this.shimmerLayout = shimmerLayout;
    this.shimmer = shimmerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefresh = swipeRefreshLayout;
    this.layoutError = layoutError;
    this.stateLayout = layoutError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout parameters during inflation. Attaching happens in the next step
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_story_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryListBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Lookups stop at the first null, leaving id on that view. For example, if anim_empty is
    // present but group_story_content is absent, the exception names group_story_content and the
    // later five are skipped.
    missingId: {
      id = R.id.anim_empty;
      LottieAnimationView animationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (animationEmpty == null) {
        break missingId;
      }
      // The Group stored in the groupEmpty field is the one with id group_story_content.
      id = R.id.group_story_content;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }
      id = R.id.rv_story_list;
      RecyclerView rvStoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvStoryList == null) {
        break missingId;
      }
      id = R.id.shimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      // text_empty must exist for bind to succeed, but the found TextView is not passed to the
      // constructor, so it has no field.
      id = R.id.text_empty;
      TextView viewTextEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewTextEmpty == null) {
        break missingId;
      }
      id = R.id.view_state;
      View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }
      // This runs only after all seven ids were found, so any failure inside
      // StateLayoutBinding.bind comes from that nested layout, not from this one.
      StateLayoutBinding layoutError = StateLayoutBinding.bind(layoutErrorView);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentStoryListBinding((ConstraintLayout) rootView, animationEmpty, groupEmpty, rvStoryList, shimmerLayout, swipeRefreshLayout, layoutError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
