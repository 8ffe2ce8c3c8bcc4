/*
 * View binding for a layout holding an AppBarLayout with id app_bar_layout. bind looks that child
 * up once and keeps both views in final fields, and getRoot returns the view that was passed to
 * bind.
 */
package appbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout -. */
public final class AppBarLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  public AppBarLayoutBinding(@NonNull View rootView, @NonNull AppBarLayout appBarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarLayoutBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // The labelled block gives the missing-view case one exit to the exception below, with id
    // still holding the id that was looked up.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      return new AppBarLayoutBinding((View) rootView, appBarLayout);
    }
    // getResourceName gives the full name, e.g. package:id/app_bar_layout, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
