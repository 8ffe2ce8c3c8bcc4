/*
 * Marks an adventure as finished in Firestore and then reports how long it took. The update writes
 * the end location, the "finished" status, the end time, the elapsed milliseconds since the
 * adventure's start timestamp and the checkpoint count in one update call, limited by a timeout.
 * After the write succeeds, the duration goes to Analytics.trackDuration with an hour range chosen
 * from fixed millisecond bounds. Any failure is wrapped by the repository's error factory,
 * recorded and rethrown, so the returned Result is only ever a success.
 */
package app.renvovex.core.data.repository

import analytics.Analytics
import app.renvovex.core.data.model.Adventure
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.withTimeout
import com.google.firebase.firestore.GeoPoint
import kotlinx.coroutines.tasks.await
import time.toLocalDateTime
import time.toTimestamp

class FinishAdventureJob(
    private val repository: AdventureRepository,
    private val userId: String,
    private val adventure: Adventure,
    private val endLocation: GeoPoint,
    private val checkpointCount: Int
) {
    suspend operator fun invoke(): Result<Unit> {
        try {
            val now = LocalDateTime.now()
            val ref = repository.adventureDocument(userId, adventure.id)
            val startTimestamp = adventure.timestampStart
            // Measured from the stored start timestamp to the local `now`, in milliseconds.
            val duration = Duration.between(startTimestamp?.toLocalDateTime(), now).toMillis()

            val end: String = Adventure.Field.EndLocation()
            val status: String = Adventure.Field.Status()
            val timestampEnd: String = Adventure.Field.TimestampEnd()
            val totalTime: String = Adventure.Field.TotalElapsedTime()
            val totalCheckpoint: String = Adventure.Field.TotalCheckpoint()

            val data = mapOf(
                end to endLocation,
                status to "finished",
                timestampEnd to LocalDateTime.now().toTimestamp(),
                totalTime to duration,
                totalCheckpoint to checkpointCount
            )

            // If the update takes longer than 45 seconds, withTimeout throws and the catch block
            // wraps and rethrows the timeout.
            withTimeout(45000L) {
                ref.update(data).await()
            }

            val reportDispatcher = repository.dispatcher
            val destinationName = adventure.destinationName

            // The bounds are hour marks in milliseconds: 21600000 is 6 h. For example, 30000000 ms
            // (about 8.3 h) falls in the 6–12 range. A negative duration matches no range and is
            // reported in the 120-and-up range.
            when {
                duration in 0L..21599999L -> {
                    Analytics.trackDuration(reportDispatcher, duration, destinationName, 0, 6)
                }
                duration in 21600000L..43199999L -> {
                    Analytics.trackDuration(reportDispatcher, duration, destinationName, 6, 12)
                }
                duration in 43200000L..86399999L -> {
                    Analytics.trackDuration(reportDispatcher, duration, destinationName, 12, 24)
                }
                duration in 86400000L..172799999L -> {
                    Analytics.trackDuration(reportDispatcher, duration, destinationName, 24, 48)
                }
                duration in 172800000L..259199999L -> {
                    Analytics.trackDuration(reportDispatcher, duration, destinationName, 48, 72)
                }
                duration in 259200000L..345599999L -> {
                    Analytics.trackDuration(reportDispatcher, duration, destinationName, 72, 96)
                }
                duration in 345600000L..431999999L -> {
                    Analytics.trackDuration(reportDispatcher, duration, destinationName, 96, 120)
                }
                else -> {
                    Analytics.trackDuration(reportDispatcher, duration, destinationName, 120, Int.MAX_VALUE)
                }
            }
            return Result.success(Unit)
        } catch (th: Throwable) {
            val message = "Can not finish adventure Id ${adventure.id} and user Id $userId"
            // The error is both recorded and thrown, so callers see an exception rather than a
            // failed Result.
            val error = repository.errorFactory.create(message, th)
            repository.errorReporter.record(error)
            throw error
        }
    }
}
