/*
 * Marks an adventure as started by writing the start fields to its document and then logging a
 * start event. The class is itself a suspend function, and the scope passed to invoke is not used.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.Route
import com.google.firebase.firestore.GeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import java.time.LocalDateTime
import app.renvovex.config.FingerprintHasher
import time.toTimestamp

class StartAdventureLambda(
    private val dependencies: AdventureRepository, private val userId: String,
    val adventureId: String, private val route: Route?, private val startLocation: GeoPoint, private val peak: Place?, private val destinationName: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Result<Unit> {
    /**
     * Missing route or peak values are stored as empty strings, and a missing peak elevation as 0.
     * The status is set to running, with the current local time as the start timestamp.
     */
    override suspend fun invoke(p1: CoroutineScope): Result<Unit> = runCatching {
        dependencies.adventureDocument(userId, adventureId).update(
            mapOf(
                Adventure.Field.DeviceId() to FingerprintHasher.hashFingerprint(), Adventure.Field.StartRouteId() to (route?.id.orEmpty()),
                Adventure.Field.StartRouteName() to (route?.name.orEmpty()), Adventure.Field.StartLocation() to startLocation,
                Adventure.Field.PeakId() to (peak?.id.orEmpty()), Adventure.Field.PeakName() to (peak?.name.orEmpty()),
                Adventure.Field.PeakElevation() to (peak?.elevation ?: 0),
                Adventure.Field.Status() to "running", Adventure.Field.TimestampStart() to LocalDateTime.now().toTimestamp()
            )
        ).await()
        // Runs only after the document update has completed, so an adventure that failed to start
        // logs no event.
        dependencies.dispatcher.logEvent(mapOf("destination_name" to destinationName), "adventure started")

    }.onFailure { error ->
        val exception = dependencies.errorFactory.create("Can not start adventure Id $adventureId and user Id $userId", error)
        // A failure from the update or from logging is wrapped with both ids and reported. It is
        // then rethrown, so callers get the exception instead of a failed Result.
        dependencies.errorReporter.report(exception)
        throw exception
    }
}
