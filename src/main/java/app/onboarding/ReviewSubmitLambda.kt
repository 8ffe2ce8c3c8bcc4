/*
 * Suspend block that finishes the review step. It fetches all routes for the destination on the IO
 * dispatcher and stores them, then runs the place fetch for the same destination, and finally
 * queries purchase history and creates the adventure. Each step runs only after the previous one
 * returns, so an exception stops the remaining steps.
 */
package app.onboarding

import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.Route
import app.renvovex.core.data.repository.FetchAllRoutesWithTimeout
import app.renvovex.core.data.repository.FetchPlacesByDestination
import app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReviewSubmitLambda(
    val viewModel: ReviewViewModel,
    val destination: Destination,
    val place: Place,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val routes = withContext(
            Dispatchers.IO,
            FetchAllRoutesWithTimeout(
                viewModel.routeRepository,
                destination.id,
                null
            )
        )
        viewModel.routeRepository.storeRoutes(routes)

        withContext(
            Dispatchers.IO,
            FetchPlacesByDestination(
                viewModel.placeRepository,
                destination.id,
                null
            )
        )

        val importedHistory = viewModel.playBillingRepository.queryPurchaseHistory()
        // Route and date come from the view model's current state: null is passed through, but a
        // value of any other type throws ClassCastException.
        viewModel.adventureRepository.createAdventure(
            destination,
            place,
            viewModel.adventureState.value as Route?,
            viewModel.dateState.value as LocalDate?,
            importedHistory
        )
    }
}
