/*
 * Binds the fragment_ticket_booking_list layout for a list screen. It has a ConstraintLayout root
 * with an empty-state animation, an action button, a content Group, a RecyclerView, a shimmer
 * layout, a refresh container, an empty text and an included state view. inflate feeds the
 * inflated root to bind. bind checks eight ids in a fixed order, wraps view_state in a
 * StateLayoutBinding and returns the binding. Unlike the other list binding, each kept view here
 * has exactly one field.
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
import com.google.android.material.button.MaterialButton;
import statebinding.StateLayoutBinding;

/** View binding of layout fragment_ticket_booking_list. */
public final class FragmentTicketBookingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RecyclerView rvTicketBooking;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final StateLayoutBinding stateLayout;

  /**
   * The constructor copies references only. Every non-null guarantee comes from the lookups in
   * bind.
   */
  public FragmentTicketBookingListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull Group contentGroup, @NonNull RecyclerView rvTicketBooking, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView emptyText, @NonNull StateLayoutBinding stateLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.rvTicketBooking = rvTicketBooking;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyText = emptyText;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketBookingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBookingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent argument gives the root matching layout parameters without attaching it.
    // Attaching is done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ticket_booking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketBookingListBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Failure is reported for the first null in the lookup order anim_empty, action_book,
    // group_content, rv_ticket_booking, shimmer, swipe_refresh, text_empty, view_state. For
    // example, a layout without action_book reports that id even if later views are also absent.
    missingId: {
      // anim_empty must be present for bind to succeed, but the animation view is not handed to
      // the constructor and gets no field.
      id = R.id.anim_empty;
      LottieAnimationView viewAnimEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimEmpty == null) {
        break missingId;
      }
      id = R.id.action_book;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.group_content;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }
      id = R.id.rv_ticket_booking;
      RecyclerView rvTicketBooking = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketBooking == null) {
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
      id = R.id.text_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.view_state;
      View stateLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutView == null) {
        break missingId;
      }
      // The nested binding is created only after all eight ids resolved, so this layout's own
      // checks are complete before the included layout is bound.
      StateLayoutBinding stateLayout = StateLayoutBinding.bind(stateLayoutView);

      // Requires the root to be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new FragmentTicketBookingListBinding((ConstraintLayout) rootView, actionButton, contentGroup, rvTicketBooking, shimmerLayout, swipeRefreshLayout, emptyText, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
