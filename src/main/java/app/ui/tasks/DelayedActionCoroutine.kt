/*
 * Sleeps until an absolute epoch-millisecond time, then hands its captured values to
 * DelayedTaskScheduler.runTask.
 */
package app.ui.tasks

import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

import java.time.Instant
import app.data.DelayedTaskScheduler

/**
 * Suspending block that waits until [targetTime] and then hands the task to [DelayedTaskScheduler.runTask]
 */
class DelayedActionCoroutine(
    private val targetTime: Long,
    private val scheduledTime: Long,
    private val scheduler: DelayedTaskScheduler,
    private val tag: String,
    private val action: () -> Unit,
    private val period: Long
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val toEpochMilli = Instant.now().toEpochMilli()
        // The wait is targetTime minus now: a target of 5000 at time 3000 waits 2000 ms, and a
        // target already past gives zero or less, so delay returns at once.
        delay(targetTime - toEpochMilli)
        DelayedTaskScheduler.runTask(scheduledTime, scheduler, tag, action, period)
    }
}
