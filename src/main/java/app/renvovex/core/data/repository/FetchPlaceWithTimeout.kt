package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Place
import kotlinx.coroutines.withTimeout

suspend fun fetchPlaceWithTimeout(
    state: PlaceRepository,
    destinationId: String,
    placeId: String
): Place = try {
    // Any failure, including the 45-second timeout, is wrapped with both ids, recorded, then
    // rethrown; no fallback Place is returned.
    withTimeout(45_000) {
        fetchPlaceDocument(state, destinationId, placeId)
    }
} catch (e: Throwable) {
    val exception = state.errorFactory.create(
        message = "Error fetching place with Id $placeId and destination Id $destinationId",
        throwable = e
    )
    state.errorReporter.recordException(exception)
    throw exception
}
