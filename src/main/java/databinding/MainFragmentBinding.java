/*
 * Inflates or wraps the fragment_home_main layout and resolves its app bar, bottom navigation,
 * floating action button and toolbar into final fields. Both inflate overloads funnel into bind,
 * which looks up each required child in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. Fields are set once in the constructor, so a binding only
 * reflects the view tree it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding of layout fragment_home_main. */
public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final MaterialToolbar toolbar;

  public MainFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull BottomNavigationView bottomNavView, @NonNull ExtendedFloatingActionButton fab, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavView = bottomNavView;
    // bottomNavigation and bottomNavView hold the same view object, so anything done through one
    // name shows through the other.
    this.bottomNavigation = bottomNavView;
    this.fab = fab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; attaching is
    // done by hand afterwards, and a null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Each step stores its id before the search, so a break leaves id naming the view that was
    // missing; for example, if app_bar is found but bottom_nav_view is not, the message names
    // bottom_nav_view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }
      id = R.id.main_nav_host;
      // main_nav_host must exist or bind throws, but no field keeps it.
      FragmentContainerView viewMainNavHost = ViewBindings.findChildViewById(rootView, id);
      if (viewMainNavHost == null) {
        break missingId;
      }
      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainFragmentBinding((ConstraintLayout) rootView, appBar, bottomNavView, fab, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
