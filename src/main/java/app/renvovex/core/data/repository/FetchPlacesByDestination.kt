/*
 * Lists the active places of one destination, giving up after 45 seconds. Callers can reach it as
 * a PlaceRepository extension, as a plain function or as a suspend-lambda object, and every path
 * ends in the two-argument function.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Place
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@JvmName("fetchPlacesOf") // the two-argument form below has the same JVM signature
suspend fun PlaceRepository.fetchPlacesByDestination(destinationId: String): List<Place> =
    fetchPlacesByDestination(this, destinationId)

/** The fetch as the block of withContext, the form some callers use. */
class FetchPlacesByDestination(
    private val state: PlaceRepository,
    private val destinationId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<Place> {
    override suspend fun invoke(scope: CoroutineScope): List<Place> = fetchPlacesByDestination(state, destinationId)
}

suspend fun fetchPlacesByDestination(
    state: PlaceRepository,
    destinationId: String
): List<Place> {
    val result = kotlin.runCatching {
        withTimeout(45000) {
            fetchPlaceActiveStatus(state, destinationId)
        }
    }
    // A failure, including a timeout, is wrapped with the destination id, recorded to crashlytics
    // and rethrown, so this function either returns the list or throws.
    return result.getOrElse { throwable ->
        val exception = state.errorReporter.create(
            message = "Error fetching all places with destination Id $destinationId",
            throwable = throwable
        )
        state.crashlytics.recordException(exception)
        throw exception
    }
}
