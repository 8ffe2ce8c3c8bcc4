package app.data

import app.ui.tasks.DelayedActionCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.Instant

/**
 * Runs a page's actions by key: an action may wait a delay before it runs, and once it has run the
 * next action of the same key waits until the first has been shown for its minimum time (so a
 * loading view that appears stays long enough not to flicker). A new action replaces a pending one
 * of the same key.
 */
class DelayedTaskScheduler(private val scope: CoroutineScope) {

    /** Per key: the job of the latest action, when that action ran (0 while pending) and how long it stays. */
    val tasks = LinkedHashMap<String, Triple<Job, Long, Long>>()

    /** Per key: until when the last action that ran stays shown. */
    private val lastShownUntil = HashMap<String, Long>()

    fun schedule(tag: String, delay: Long, minDuration: Long, action: () -> Unit) {
        val previous = tasks[tag]
        previous?.first?.cancel(null)
        val now = Instant.now().toEpochMilli()
        val shownUntil = if (previous == null) 0L
            else if (previous.second > 0L) previous.second + previous.third
            else lastShownUntil[tag] ?: 0L
        val target = maxOf(now + delay, shownUntil)
        val job = scope.launch(start = CoroutineStart.LAZY) {
            DelayedActionCoroutine(target, target, this@DelayedTaskScheduler, tag, action, minDuration).invoke(this)
        }
        tasks[tag] = Triple(job, 0L, minDuration)
        job.start()
    }

    companion object {
        /** Records when the action of tag runs, then runs it. */
        @JvmStatic
        fun runTask(runAt: Long, scheduler: DelayedTaskScheduler, tag: String, action: () -> Unit, minDuration: Long) {
            val current = scheduler.tasks[tag]
            if (current != null) {
                scheduler.tasks[tag] = Triple(current.first, runAt, minDuration)
                scheduler.lastShownUntil[tag] = runAt + minDuration
            }
            action()
        }
    }
}
