/*
 * Two no-argument actions on a MainFragment, chosen by id. Id 0 signals triggerFlow of the
 * fragment's eventViewModel and returns Unit, while other ids show the manual review dialog and
 * return whether they did.
 */
package app.home.event

import app.renvovex.feature.homev2.main.MainFragment
import flow.FlowUtils
import kotlin.jvm.internal.Lambda
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment

class ManualReviewLambda(
    val fragment: MainFragment,
    val id: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (id) {
            0 -> {
                FlowUtils.signal(fragment.eventViewModel.triggerFlow)
                return Unit
            }
            else -> {
                val navController = NavHostFragment.findNavController(fragment)
                // Navigation happens only while the fragment's own destination is current, so a
                // screen on top yields false.
                val shouldNavigate = navController.currentDestination?.id == fragment.currentDestinationId
                if (shouldNavigate) {
                    fragment.analyticTracker.track(null, "show manual app review dialog")
                    navController.navigate(ActionOnlyNavDirections(2131362596))
                }

                return shouldNavigate
            }
        }
    }
}
