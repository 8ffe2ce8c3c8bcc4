package app.ui.tasks

import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that invokes [callback] after waiting [delayTime]
 */
class DelayedInvokeCoroutine(
    private val delayTime: Long,
    private val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayTime)
        // The callback runs only after q(delayTime) has returned.
        callback.invoke()
    }
}
