// JobListenableFuture is internal to work-runtime; this copy of its getForegroundInfoAsync block names it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package O0

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.JobListenableFuture

class g_2(
    val c: JobListenableFuture<ForegroundInfo>,
    val d: CoroutineWorker
) {

    var a: JobListenableFuture<ForegroundInfo>? = null

    /**
     * Always throws, but a is set to c beforehand.
     */
    suspend fun invokeSuspend() {
        a = c
        throw IllegalStateException("Not implemented")
    }
}
