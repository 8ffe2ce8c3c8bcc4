package app.home.event

import androidx.navigation.NavDirections

/**
 * Index selects the destination and fixes which event subtype source must be. A mismatch throws
 * ClassCastException. Every index above 8 maps to the invalid-device dialog.
 */
class DestinationFactory(
    private val source: HomeEvent,
    private val index: Int
) : Function0<NavDirections> {
    private fun createDestination(): NavDirections = when (index) {
        0 -> ShowPlannedVelveLor(arg = (source as ShowPlannedAdventureEvent).arg)
        1 -> ShowWelbeTraDialog(arg = (source as ShowWelbeTraEvent).arg)
        2 -> ShowProductFilterDialog(arg = (source as ShowProductFilterEvent).arg)
        3 -> ShowTicketBookingDialog(arg = (source as ShowTicketBookingEvent).arg)
        4 -> ShowPremiumUserDialog(arg = (source as ShowPremiumUserEvent).arg)
        5 -> (source as ShowMapPreviewEvent).run {
            ShowMapPreviewAction(destinationId, token)
        }

        6 -> (source as ShowPostStoryDialog).run {
            // descriptions becomes a new array for the action.
            ShowPostStoryAction(userName, descriptions.toTypedArray())
        }

        7 -> ShowDownloadResourceDialogAction(arg = (source as ShowDownloadResourceVelveLor).arg)
        8 -> ShowExpiredVelveLor(arg = (source as ShowExpiredAdventureEvent).arg)
        else -> ShowInvalidDeviceDialog(arg = (source as ShowInvalidDeviceVelveLor).arg)
    }

    override fun invoke(): NavDirections = createDestination()
}
