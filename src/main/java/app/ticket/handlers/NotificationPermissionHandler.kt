/*
 * Lets the ticket booking list fragment handle two callbacks with one object. The notification
 * permission result is logged to analytics, and a swipe refresh asks the ticket view model to
 * reload bookings, passing 1000L.
 */
package app.ticket.handlers

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.renvovex.feature.homev2.main.ticket.TicketBookingListFragment

internal class NotificationPermissionHandler(
    private val fragment: TicketBookingListFragment,
) : ActivityResultCallback<Boolean>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(isGranted: Boolean) {
        // The rationale flag is always queried but replaced by null when permission is granted, so
        // the bundle holds true or false only after a denial.
        val bundle =
            bundleOf(
                "isGranted" to isGranted,
                "shouldShowRationale" to fragment.shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS,
                ).takeUnless { isGranted },
            )

        fragment.analyticTracker.track(
            bundle,
            "request notification permission result",
        )
    }

    override fun onRefresh() {
        fragment.ticketViewModel.value.reloadBookings(1000L)
    }
}
