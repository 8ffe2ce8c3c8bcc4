package onboardingbinding;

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

/** View binding of layout fragment_onboarding (the plan-an-adventure host). */
public final class OnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout elevatedView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout layoutTools;

  @NonNull
  public final MaterialButton btnSearch;

  /** The search button under the name the state updater uses. */
  @NonNull
  public final MaterialButton fab;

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

  public OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout elevatedView,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout layoutTools, @NonNull MaterialButton btnSearch,
      @NonNull MaterialButton btnFilter, @NonNull MaterialButton btnSort, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.elevatedView = elevatedView;
    this.toolbar = toolbar;
    this.layoutTools = layoutTools;
    this.btnSearch = btnSearch;
    this.fab = btnSearch;
    this.btnFilter = btnFilter;
    this.filterButton = btnFilter;
    this.btnSort = btnSort;
    this.pager = pager;
    this.viewPager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout elevatedView = ViewBindings.findChildViewById(rootView, id);
      if (elevatedView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.layout_tools;
      LinearLayout layoutTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools == null) {
        break missingId;
      }
      id = R.id.btn_search;
      MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.btn_filter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }
      id = R.id.btn_sort;
      MaterialButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      return new OnboardingBinding((ConstraintLayout) rootView, elevatedView, toolbar, layoutTools, btnSearch,
          btnFilter, btnSort, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
