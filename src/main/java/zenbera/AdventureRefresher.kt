/*
 * Refreshes the routes and places of an adventure's destination unless Collections2 reports its
 * per-adventure key as throttled under TimeUnit.DAYS. The route refresh runs on the caller's
 * dispatcher and the place fetch on the IO dispatcher. The key is marked executed only when both
 * calls finish without throwing.
 */
package zenbera

import app.renvovex.core.data.repository.fetchPlacesByDestination
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.PlaceRepository
import app.renvovex.core.data.repository.RouteRepository
import app.renvovex.core.data.repository.SurveyRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.Collections2

class AdventureRefresher(
    val authRepository: AuthRepository,
    val destinationRepository: DestinationRepository,
    val adventureRepository: AdventureRepository,
    val routeRepository: RouteRepository,
    val placeRepository: PlaceRepository,
    val surveyRepository: SurveyRepository,
    val refreshTracker: Any? = null
) {
    /**
     * Refreshes the routes and places of the adventure's destination and
     * records the refresh once both succeeded.
     */
    suspend fun refreshPlacesAndRoutes(
        adventure: Adventure
    ) {
        val id = adventure.id // adventure id
        // The prefix is joined to the id with no separator, so an id of 42 gives
        // REFRESH_PLACES_AND_ROUTES42.
        val key = "REFRESH_PLACES_AND_ROUTES" + id

        if (Collections2.isThrottled(key, TimeUnit.DAYS)) return

        // runCatching swallows any exception, and a refreshRoutes failure skips the place fetch.
        // Either failure leaves the key unmarked for the next call.
        runCatching {
            routeRepository.refreshRoutes(adventure.destinationId)
            withContext(Dispatchers.IO) {
                placeRepository.fetchPlacesByDestination(adventure.destinationId)
            }
        }.onSuccess {
            // The string is rebuilt here and must stay equal to key, or the throttle check never
            // matches it.
            Collections2.markExecuted("REFRESH_PLACES_AND_ROUTES" + adventure.id)
        }
    }
}
