package app.ui.tasks

import kotlinx.coroutines.CoroutineScope as z_2

/**
 * Suspending block that invokes [callback] after waiting [delayTime]
 */
class DelayedInvokeCoroutine(
    private val delayTime: Long,
    private val callback: () -> Unit
) : suspend (z_2) -> Unit {
    
    override suspend fun invoke(scope: z_2) {
        kotlinx.coroutines.delay(delayTime)
        // The callback runs only after delay(delayTime) has returned.
        callback.invoke()
    }
}
