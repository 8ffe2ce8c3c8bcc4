package app.renvovex.core.data.repository

import app.renvovex.core.data.api.request.CreateAdventureRequest
import app.renvovex.core.data.api.response.BaseResponse
import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.Route
import app.flow2.ErrorResult
import java.time.LocalDate
import java.time.ZoneId
import util.toAuthHeader

class CreateAdventureJob(
    private val destination: Destination,
    private val route: Route?,
    private val place: Place,
    private val date: LocalDate,
    private val repository: AdventureRepository,
    private val checkpoints: MutableList<CheckpointRequest>
) {
    suspend operator fun invoke(): BaseResponse<DataWrapper<AdventureResponse>> {
        // routeId is empty when there is no route. visitDate is in ISO year-month-day form, and
        // timezone is the device's zone id.
        val requestPayload = CreateAdventureRequest(
            destinationId = destination.id,
            routeId = route?.id ?: "",
            locationId = place.id,
            visitDate = date.toString(),
            timezone = ZoneId.systemDefault().id,
            version = repository.version,
            checkpoints = checkpoints
        )
        // Without a signed-in user, ErrorResult is thrown and no request is sent.
        val idToken = repository.authRepository.getIdToken() ?: throw ErrorResult(null, null)
        val authHeader = idToken.toAuthHeader()
        return repository.adventureService.createAdventure(authHeader, requestPayload)
    }
}
