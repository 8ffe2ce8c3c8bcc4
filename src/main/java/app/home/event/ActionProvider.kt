package app.home.event

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R

/**
 * Maps an index to one of four fixed destinations. Any index other than 0, 1 or 2 falls through to
 * the email-change-sent screen.
 */
class ActionProvider(
    private val index: Int
) : Function0<NavDirections> {
    companion object {
        /**
         * Shared instances for indexes 0 to 3. Each invoke builds a fresh directions object.
         */
        val firstInstance = ActionProvider(0)
        val secondInstance = ActionProvider(1)
        val thirdInstance = ActionProvider(2)
        val fourthInstance = ActionProvider(3)
    }

    private fun actionPlannedAdventure() = ActionOnlyNavDirections(R.id.adventureFragment)

    private fun actionCompletedAdventureDetailView() =
        ActionOnlyNavDirections(R.id.homeAdventureCompletedBottomSheetDialog)

    private fun actionHomeToProductPurchaseBottomSheetDialog() =
        ActionOnlyNavDirections(R.id.productPurchaseBottomSheetDialog)

    private fun actionHomeToEmailChangeSentFragment() = ActionOnlyNavDirections(R.id.emailChangeSentFragment)

    override fun invoke(): NavDirections {
        return when (index) {
            0 -> actionPlannedAdventure()
            1 -> actionCompletedAdventureDetailView()
            2 -> actionHomeToProductPurchaseBottomSheetDialog()
            else -> actionHomeToEmailChangeSentFragment()
        }
    }
}
