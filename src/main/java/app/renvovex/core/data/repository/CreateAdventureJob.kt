/*
 * Builds a create-adventure request from the chosen destination, optional route, place, optional
 * date and purchase list, then posts it with the current user's bearer token. It runs as a suspend
 * function that receives a TimeoutRunner, but the runner is not used inside invoke.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.api.request.CreateAdventureRequest
import app.renvovex.core.data.api.response.BaseResponse
import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.Route
import app.flow2.ErrorResult
import java.time.LocalDate
import java.time.ZoneId
import app.archive.AppUtils
import app.flow2.TimeoutRunner
import app.renvovex.core.data.model.InAppPurchase

class CreateAdventureJob(
    private val destination: Destination,
    private val route: Route?,
    private val place: Place,
    private val scheduleDate: LocalDate?,
    private val repository: AdventureRepository,
    private val legs: List<InAppPurchase>
) : suspend (TimeoutRunner) -> BaseResponse {
    override suspend operator fun invoke(runner: TimeoutRunner): BaseResponse {
        // A missing route is sent as an empty routeId. A missing date falls back to today in the
        // device zone, written in ISO yyyy-MM-dd form next to that zone's id.
        val requestPayload = CreateAdventureRequest(
            destinationId = destination.id,
            routeId = route?.id ?: "",
            peakId = place.id,
            date = (scheduleDate ?: LocalDate.now(ZoneId.systemDefault())).toString(),
            zoneId = ZoneId.systemDefault().id,
            appVersion = repository.version,
            purchases = legs
        )
        // With no signed-in user this throws ErrorResult before any network call is made.
        val idToken = repository.authRepository.getIdToken() ?: throw ErrorResult(null, null)
        val authHeader = AppUtils.toBearerHeader(idToken)
        return repository.adventureService.createAdventure(authHeader, requestPayload)
    }
}
