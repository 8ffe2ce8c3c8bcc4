/*
 * Loads one place under a destination and gives up after 45 seconds. Any failure, including a
 * timeout, is wrapped with both ids, recorded to crashlytics and rethrown, so a null result never
 * stands for an error.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Place
import kotlinx.coroutines.withTimeout

suspend fun PlaceRepository.getPlace(destinationId: String, placeId: String): Place? =
    fetchPlaceWithTimeout(this, destinationId, placeId)

suspend fun fetchPlaceWithTimeout(
    state: PlaceRepository,
    destinationId: String,
    placeId: String
): Place? = try {
    withTimeout(45_000) {
        state.fetchDestinationCoroutine(destinationId, placeId)
    }
} catch (e: Throwable) {
    val exception = state.errorReporter.create(
        message = "Error fetching place with Id $placeId and destination Id $destinationId",
        throwable = e
    )
    state.crashlytics.recordException(exception)
    throw exception
}
