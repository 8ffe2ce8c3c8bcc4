package app.ui.tasks

import kotlinx.coroutines.delay

/**
 * Suspending block that waits [delayTime] when handed the element at index 0
 */
class FlowIdleCoroutine(
    private val delayTime: Long
) : suspend (IndexedValue<*>) -> Unit {
    
    override suspend fun invoke(value: IndexedValue<*>) {
        // Only the element at index 0 waits, and later elements go on at once.
        if (value.index == 0) {
            delay(delayTime)
        }
    }
}
