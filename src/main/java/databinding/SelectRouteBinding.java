/*
 * Inflates fragment_select_route or binds a view of it, finding two titles and two recycler views
 * under a NestedScrollView root. bind looks up the four children one by one and stops at the first
 * missing one, so a binding exists only when all four are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;

/** View binding of layout fragment_select_route. */
public final class SelectRouteBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView tvPeakOptionTitle;

  @NonNull
  public final RecyclerView routeOptionA;

  @NonNull
  public final TextView tvRouteOptionTitle;

  @NonNull
  public final RecyclerView routeOptionB;

  @NonNull
  public final RecyclerView rvRoutes;

  public SelectRouteBinding(@NonNull NestedScrollView rootView, @NonNull TextView tvPeakOptionTitle, @NonNull RecyclerView routeOptionA, @NonNull TextView tvRouteOptionTitle, @NonNull RecyclerView routeOptionB) {
    this.rootView = rootView;
    this.tvPeakOptionTitle = tvPeakOptionTitle;
    this.routeOptionA = routeOptionA;
    this.tvRouteOptionTitle = tvRouteOptionTitle;
    this.routeOptionB = routeOptionB;
    // rvRoutes and routeOptionB refer to one RecyclerView, so an adapter or layout manager set
    // through one replaces what was set through the other.
    this.rvRoutes = routeOptionB;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets a non-null parent give the root its layout parameters
    // without adding it; the addView below does the attaching and throws if attachToParent is true
    // with a null parent.
    View root = inflater.inflate(R.layout.fragment_select_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRouteBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Lookups run in the constructor's argument order; the first null jumps past the return to the
    // throw, with id left at the failing view.
    missingId: {
      id = R.id.tv_peak_option_title;
      TextView tvPeakOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeakOptionTitle == null) {
        break missingId;
      }
      id = R.id.route_option_a;
      RecyclerView routeOptionA = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionA == null) {
        break missingId;
      }
      id = R.id.tv_route_option_title;
      TextView tvRouteOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteOptionTitle == null) {
        break missingId;
      }
      id = R.id.route_option_b;
      RecyclerView routeOptionB = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionB == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView.
      return new SelectRouteBinding((NestedScrollView) rootView, tvPeakOptionTitle, routeOptionA, tvRouteOptionTitle, routeOptionB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
