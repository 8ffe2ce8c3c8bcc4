/*
 * Binds the fragment_ticket_booking_benefit layout: an app bar with a toolbar, a title, a
 * RecyclerView, a shimmer layout and a nested footer binding. inflate creates the tree without
 * attaching it and then hands it to bind, which resolves six ids in order and throws a
 * NullPointerException naming the first one missing. The footer is a ContentBinding built from the
 * view found with view_state in this same tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import bindings.ContentBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout fragment_ticket_booking_benefit. */
public final class PremiumSetup implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView titleView;

  /**
   * Nested binding created in bind from the view found with view_state, once that view is
   * confirmed present.
   */
  @NonNull
  public final ContentBinding footer;

  public PremiumSetup(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView titleView, @NonNull ContentBinding footer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumSetup inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumSetup inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and is added to parent only when attachToParent is true; a
    // null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.fragment_ticket_booking_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumSetup bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Lookups run in a fixed order and stop at the first absent id; for example, if app_bar_layout
    // and rv_benefits exist but shimmer does not, the exception names shimmer.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.rv_benefits;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.shimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.text_benefit_title;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.view_state;
      // view_state is fetched as a plain View and checked for null here, so ContentBinding.bind is
      // only ever given an existing view.
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      ContentBinding footer = ContentBinding.bind(footerView);

      // Constructor arguments are positional; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new PremiumSetup((ConstraintLayout) rootView, appBarLayout, recyclerView, shimmerLayout, toolbar, titleView, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
