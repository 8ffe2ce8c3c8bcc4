/*
 * Runs a suspending block on Dispatchers.IO and returns its outcome as a Result. runTimed always
 * enables the time limit.
 */
package app.flow2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object TimeoutRunner {

    suspend fun <R> runTimed(block: suspend TimeoutRunner.() -> R): Result<R> =
        TimeoutRunner.runInBackground(block, true)

    suspend fun <R> TimeoutRunner.runInBackground(
        block: suspend TimeoutRunner.() -> R,
        timed: Boolean,
    ): Result<R> = withContext(Dispatchers.IO) {
        try {
            if (timed) {
                // Gives up after 45 seconds
                withTimeout(45_000L) { Result.success(this@runInBackground.block()) }
            } else {
                Result.success(this@runInBackground.block())
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
