/*
 * Inflates fragment_onboarding_main or binds a view of it, requiring eight children of a
 * ConstraintLayout root: the app bar, the toolbar, the tools row, three buttons, the pager and the
 * extended fab. bind finds them in that order and throws a NullPointerException naming the first
 * missing one, so a binding never holds a partial set. The constructor also stores the root and
 * two of the views in a second field each, so each pair of fields refers to one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.renvovex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * View binding of layout fragment_onboarding_main (the onboardingv2 MainFragment). viewPager names
 * the same view as pager, filterButton the same as btnFilter, elevatedView the app bar; layoutTools
 * holds the search/filter/sort buttons (onboardingbinding.OnboardingBinding is this class).
 */
public final class ViewBindingHolder implements ViewBinding {
  /**
   * rootView and root hold one ConstraintLayout, the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarLayout elevatedView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout layoutTools;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final MaterialButton filterButton;

  @NonNull
  public final MaterialButton btnSort;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  /**
   * The parameters are the root plus the eight looked-up views; the aliases root, filterButton and
   * viewPager take no parameter of their own.
   */
  public ViewBindingHolder(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout elevatedView,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout layoutTools, @NonNull MaterialButton btnSearch, @NonNull MaterialButton btnFilter,
      @NonNull MaterialButton btnSort, @NonNull ViewPager2 pager, @NonNull ExtendedFloatingActionButton fab) {
    this.rootView = rootView;
    this.root = rootView;
    this.elevatedView = elevatedView;
    this.toolbar = toolbar;
    this.layoutTools = layoutTools;
    this.btnSearch = btnSearch;
    this.btnFilter = btnFilter;
    this.filterButton = btnFilter;
    this.btnSort = btnSort;
    this.pager = pager;
    // viewPager is not a second pager: an adapter or page-change callback set through either field
    // acts on the same ViewPager2.
    this.viewPager = pager;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBindingHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBindingHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets a non-null parent set the root's layout parameters without
    // adding it; the addView below attaches it when asked and fails with a NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_onboarding_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBindingHolder bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Every id is set before its lookup, so after a break id names the view that was absent; views
    // later in the sequence are not searched once one fails.
    missingId: {
      id = R.id.onboarding_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.onboarding_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.onboarding_tools;
      LinearLayout layoutTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools == null) {
        break missingId;
      }
      id = R.id.onboarding_btn_search;
      MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.onboarding_btn_filter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }
      id = R.id.onboarding_btn_sort;
      MaterialButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }
      id = R.id.onboarding_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.onboarding_fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout; the
      // btnFilter and pager passed here also fill filterButton and viewPager.
      return new ViewBindingHolder((ConstraintLayout) rootView, appBar, toolbar, layoutTools, btnSearch, btnFilter, btnSort,
          pager, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the missing view rather than its raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
