/*
 * Gives typed access to the fragment_select_date layout: a scroll container, a CalendarView and a
 * RecyclerView under a LinearLayout root. Callers get an instance from inflate, which inflates the
 * layout and delegates to bind, or from bind directly on a root they already have. bind either
 * returns a binding with all three views present or throws naming the first one it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.kizitonwose.calendar.view.CalendarView;

/** View binding of layout fragment_select_date. */
public final class FragmentSelectDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView rvDateInfo;

  public FragmentSelectDateBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView, @NonNull CalendarView calendarView, @NonNull RecyclerView rvDateInfo) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.calendarView = calendarView;
    this.rvDateInfo = rvDateInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflated root gets matching layout parameters. A true
    // attachToParent is handled by addView afterwards, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDateBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // The lookups run scroll_view, calendar_view and then rv_date_info, and the first null stops
    // the rest. For example, if calendar_view is absent, rv_date_info is never searched and the
    // message names calendar_view.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }
      id = R.id.rv_date_info;
      RecyclerView rvDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvDateInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // three children were found.
      return new FragmentSelectDateBinding((LinearLayout) rootView, scrollView, calendarView, rvDateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
