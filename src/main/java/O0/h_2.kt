// CoroutineWorker.future is internal to work-runtime; this copy of its startWork block reads it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package O0

import androidx.work.CoroutineWorker

class h_2(
    val b: CoroutineWorker
) {
    suspend fun invokeSuspend() {
        // A failure from g() or from j() is passed to k() instead of propagating.
        kotlin.runCatching {
            val result = b.doWork()
            b.future.set(result)
        }.onFailure {
            b.future.setException(it)
        }
    }
}
