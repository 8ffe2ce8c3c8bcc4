package app.ui.tasks

import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

import java.time.Instant

/**
 * Suspending block that waits until [targetTime] and then hands the task to [X0.c_2.C]
 */
class DelayedActionCoroutine(
    private val targetTime: Long,
    private val scheduledTime: Long,
    private val scheduler: X0.c_2,
    private val tag: String,
    private val action: () -> Unit,
    private val period: Long
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val toEpochMilli = Instant.now().toEpochMilli()
        // The wait is the time left until targetTime; a target 5000 ms ahead passes 5000, and a
        // past target gives a negative value.
        delay(targetTime - toEpochMilli)
        X0.c_2.C(scheduledTime, scheduler, tag, action, period)
    }
}
