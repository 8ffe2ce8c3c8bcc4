/*
 * Inflates or binds the product list screen and exposes its content group, products list, shimmer
 * loader, swipe-to-refresh container and a nested state layout binding. bind also requires an
 * empty-state animation, six placeholder cards, a filter card and two empty-state texts; a missing
 * one makes bind throw. Several public fields are aliases: groupEmptyView is group, recyclerView
 * is rvProducts, and emptyView and emptyLayout are toolbar.
 */
package bindings;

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
import com.google.android.material.card.MaterialCardView;
import statebinding.StateLayoutBinding;

/** View binding of layout fragment_product_list. */
public final class ProductListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final Group groupEmptyView;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This is the binding of the view with id view_state, not a toolbar view.
   */
  @NonNull
  public final StateLayoutBinding toolbar;

  @NonNull
  public final StateLayoutBinding emptyView;

  @NonNull
  public final StateLayoutBinding emptyLayout;

  /**
   * Six parameters fill ten fields; the four extra fields repeat group, rvProducts and toolbar.
   */
  public ProductListBinding(@NonNull ConstraintLayout rootView, @NonNull Group group, @NonNull RecyclerView rvProducts, @NonNull ShimmerFrameLayout shimmer, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull StateLayoutBinding toolbar) {
    this.rootView = rootView;
    this.group = group;
    this.groupEmptyView = group;
    this.rvProducts = rvProducts;
    this.recyclerView = rvProducts;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.emptyView = toolbar;
    this.emptyLayout = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so bind always receives the layout root itself, not the parent
    // that inflate returns when attaching.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // Order matters only for the error message: the first absent id in this sequence is the one
      // reported.
      id = R.id.group_content;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      id = R.id.anim_product_empty;
      LottieAnimationView viewAnimProductEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimProductEmpty == null) {
        break missingId;
      }
      id = R.id.placeholder_1;
      View viewPlaceholder1View = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder1View == null) {
        break missingId;
      }
      // ProductPlaceholderBinding.bind casts the found view to MaterialCardView, so placeholder_1
      // through placeholder_6 must each be a card or bind throws ClassCastException.
      ProductPlaceholderBinding viewPlaceholder1 = ProductPlaceholderBinding.bind(viewPlaceholder1View);
      id = R.id.placeholder_2;
      View viewPlaceholder2View = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder2View == null) {
        break missingId;
      }
      ProductPlaceholderBinding viewPlaceholder2 = ProductPlaceholderBinding.bind(viewPlaceholder2View);
      id = R.id.placeholder_3;
      View viewPlaceholder3View = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder3View == null) {
        break missingId;
      }
      ProductPlaceholderBinding viewPlaceholder3 = ProductPlaceholderBinding.bind(viewPlaceholder3View);
      id = R.id.placeholder_4;
      View viewPlaceholder4View = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder4View == null) {
        break missingId;
      }
      ProductPlaceholderBinding viewPlaceholder4 = ProductPlaceholderBinding.bind(viewPlaceholder4View);
      id = R.id.placeholder_5;
      View viewPlaceholder5View = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder5View == null) {
        break missingId;
      }
      ProductPlaceholderBinding viewPlaceholder5 = ProductPlaceholderBinding.bind(viewPlaceholder5View);
      id = R.id.placeholder_6;
      View viewPlaceholder6View = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder6View == null) {
        break missingId;
      }
      ProductPlaceholderBinding viewPlaceholder6 = ProductPlaceholderBinding.bind(viewPlaceholder6View);
      // The filter card is required; removing it from the layout makes bind throw a
      // NullPointerException naming product_filter_card.
      id = R.id.product_filter_card;
      MaterialCardView viewProductFilterCard = ViewBindings.findChildViewById(rootView, id);
      if (viewProductFilterCard == null) {
        break missingId;
      }
      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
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
      // text_empty_title and text_empty are required too; the list screen cannot bind without both
      // empty-state texts.
      id = R.id.text_empty_title;
      TextView viewTextEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextEmptyTitle == null) {
        break missingId;
      }
      id = R.id.text_empty;
      TextView viewTextEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewTextEmpty == null) {
        break missingId;
      }
      id = R.id.view_state;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      StateLayoutBinding toolbar = StateLayoutBinding.bind(toolbarView);

      // The root is cast to ConstraintLayout only after every lookup has passed; a layout with
      // another root type throws ClassCastException here.
      return new ProductListBinding((ConstraintLayout) rootView, group, rvProducts, shimmer, swipeRefresh, toolbar);
    }
    // For example, if the first three placeholders exist and the fourth does not, id is
    // placeholder_4 and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
