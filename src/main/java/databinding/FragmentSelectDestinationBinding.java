/*
 * Binds the fragment_select_destination layout: a FrameLayout root holding a refresh container, a
 * list, placeholder and empty-state layouts, a shimmer layout and an extended floating action
 * button. inflate creates the view tree and hands it to bind, which resolves six ids in order and
 * fails on the first absent one. Three of the public fields are second names for views already
 * held by another field, so each such pair always refers to one widget.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding of layout fragment_select_destination. */
public final class FragmentSelectDestinationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDestination;

  @NonNull
  public final RecyclerView rvDestinationOptions;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  /**
   * swipeRefresh and refreshLayout, rvDestination and rvDestinationOptions, and shimmerLayout and
   * shimmer are each set from the same argument. Changing visibility or adapter through either
   * name therefore affects the same view.
   */
  public FragmentSelectDestinationBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rvDestination, @NonNull LinearLayout placeholderLayout, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayout layoutEmpty, @NonNull ExtendedFloatingActionButton fab) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.refreshLayout = swipeRefresh;
    this.rvDestination = rvDestination;
    this.rvDestinationOptions = rvDestination;
    this.placeholderLayout = placeholderLayout;
    this.shimmerLayout = shimmerLayout;
    this.shimmer = shimmerLayout;
    this.layoutEmpty = layoutEmpty;
    this.fab = fab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDestinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater only uses parent for layout parameters, and the
    // optional addView below does the attaching. Passing true without a parent throws there.
    View root = inflater.inflate(R.layout.fragment_select_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDestinationBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Each null lookup jumps past the constructor call with id left on the view that failed. With
    // six checks, a layout missing both shimmer and fab reports only shimmer, because it is
    // searched first.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.rv_destination;
      RecyclerView rvDestination = ViewBindings.findChildViewById(rootView, id);
      if (rvDestination == null) {
        break missingId;
      }
      id = R.id.placeholder_layout;
      LinearLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }
      // The view with id shimmer is held in the shimmerLayout variable and later also exposed
      // under the field named shimmer.
      id = R.id.shimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast still requires the root itself
      // to be a FrameLayout.
      return new FragmentSelectDestinationBinding((FrameLayout) rootView, swipeRefresh, rvDestination, placeholderLayout, shimmerLayout, layoutEmpty, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
