/*
 * Handles clicks for two buttons on the ticket booking list, chosen by index. One logs an
 * analytics event and asks the main view model to show the booking onboarding dialog. The other
 * asks the list view model to reload bookings.
 */
package app.ticket.handlers;

import android.view.View;

import app.home.event.ShowTicketBookingOnboardingDialog;
import app.renvovex.feature.homev2.main.MainViewModel;
import app.renvovex.feature.homev2.main.ticket.TicketBookingListFragment;
import app.renvovex.feature.homev2.main.ticket.TicketBookingListViewModel;

import utils.CommonUtils;
import flow.FlowUtils;
import analytics.Analytics;

public final class TicketClickListener implements View.OnClickListener {
    public final TicketBookingListFragment fragment;
    // 0: onboarding book-ticket button, otherwise reload bookings
    public final int index;

    public TicketClickListener(TicketBookingListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        TicketBookingListFragment fragment = this.fragment;
        switch (index) {
            case 0:
                int defaultValue = TicketBookingListFragment.defaultValue;
                CommonUtils.checkParameterNotNull(fragment, "this$0");
                Analytics tracker = fragment.analyticTracker;
                // analyticTracker is filled by HiltFragment.injectOnce on attach. A click that
                // arrives before attach reaches the uninitialized-property path instead.
                if (tracker != null) {
                    tracker.logEvent(null, "click onboarding book ticket button");
                    // The dialog is not shown here. ShowTicketBookingOnboardingDialog is sent as
                    // an event through MainViewModel's mutable system event flow, and that flow's
                    // observers handle it.
                    FlowUtils.sendEvent(((MainViewModel) fragment.mainViewModel.getValue()).getMutableSystemEvent(), ShowTicketBookingOnboardingDialog.INSTANCE);
                    return;
                } else {
                    CommonUtils.throwUninitializedProperty("analyticTracker");
                    throw null;
                }
            default:
                int reloadDefaultValue = TicketBookingListFragment.defaultValue;
                CommonUtils.checkParameterNotNull(fragment, "this$0");
                ((TicketBookingListViewModel) fragment.ticketViewModel.getValue()).reloadBookings(1000L);
                return;
        }
    }
}
