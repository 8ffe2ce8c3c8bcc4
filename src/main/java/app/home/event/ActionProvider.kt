/*
 * Supplies a navigation action picked by a fixed index. The companion holds one shared instance
 * for each index from 0 to 3. Each call to invoke builds a new ActionOnlyNavDirections that
 * carries only the matching action id and no arguments.
 */
package app.home.event

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R

/**
 * Maps an index to one of four fixed destinations. Any index other than 0, 1 or 2 falls through to
 * the ticket booking introduction.
 */
class ActionProvider(
    private val index: Int
) : Function0<NavDirections> {
    /**
     * These four instances cover every branch of invoke, and index 3 reaches the else branch.
     */
    companion object {
        val firstInstance = ActionProvider(0)
        val secondInstance = ActionProvider(1)
        val thirdInstance = ActionProvider(2)
        val fourthInstance = ActionProvider(3)
    }

    private fun actionForceUpdate() = ActionOnlyNavDirections(R.id.show_force_update_dialog)

    private fun actionDeleteAccount() =
        ActionOnlyNavDirections(R.id.show_delete_account_dialog)

    private fun actionComingSoon() =
        ActionOnlyNavDirections(R.id.show_coming_soon_dialog)

    private fun actionTicketBookingOnboarding() = ActionOnlyNavDirections(R.id.show_ticket_booking_onboarding)

    override fun invoke(): NavDirections {
        return when (index) {
            0 -> actionForceUpdate()
            1 -> actionDeleteAccount()
            2 -> actionComingSoon()
            else -> actionTicketBookingOnboarding()
        }
    }
}
