/*
 * Builds the navigation directions for a home event by picking the destination by index and
 * copying the event's payload into it. The index and the event's runtime type must agree, because
 * each branch casts source to one specific event type and a mismatched pair throws
 * ClassCastException when invoke runs. Any index outside 0 to 8 selects the invalid-device dialog.
 */
package app.home.event

import androidx.navigation.NavDirections

class EventNavigation(
    private val source: HomeEvent,
    private val index: Int
) : Function0<NavDirections> {
    private fun createDestination(): NavDirections = when (index) {
        0 -> ShowPlannedVelveLor(arg = (source as ShowPlannedVelveLor2).arg)
        1 -> ShowWelbeTraDialog(arg = (source as ShowWelbeTraDialog2).arg)
        2 -> ShowProductFilterDialog(arg = (source as ShowProductFilterDialog2).arg)
        3 -> ShowTicketBookingDialog(arg = (source as ShowTicketBookingDialog2).arg)
        4 -> ShowPremiumUserDialog(arg = (source as ShowPremiumUserDialog2).arg)
        5 -> (source as ShowMapPreviewEvent).run {
            ShowMapPreviewAction(destinationId, token)
        }

        6 -> (source as ShowPostStoryDialog).run {
            // Each description is converted with toString, so the destination receives a String
            // array.
            ShowPostStoryAction(userName, descriptions.map { it.toString() }.toTypedArray())
        }

        7 -> ShowDownloadResourceDialogAction(arg = (source as ShowDownloadResourceVelveLor).arg)
        8 -> ShowExpiredVelveLor(arg = (source as ShowExpiredVelveLor2).arg)
        else -> ShowInvalidDeviceDialog(arg = (source as ShowInvalidDeviceVelveLor).arg)
    }

    override fun invoke(): NavDirections = createDestination()
}
