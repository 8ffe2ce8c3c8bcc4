package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Place
import kotlinx.coroutines.withTimeout

suspend fun fetchPlacesByDestination(
    state: PlaceRepository,
    destinationId: String
): List<Place> {
    // This also catches the timeout after 45 seconds. Every failure is wrapped with the
    // destination id, recorded and rethrown.
    val result = kotlin.runCatching {
        withTimeout(45000) {
            fetchPlaceActiveStatus(state, destinationId)
        }
    }
    return result.getOrElse { throwable ->
        val exception = state.errorFactory.create(
            message = "Error fetching all places with destination Id $destinationId",
            throwable = throwable
        )
        state.errorReporter.recordException(exception)
        throw exception
    }
}
