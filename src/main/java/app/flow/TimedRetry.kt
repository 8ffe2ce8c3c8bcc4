package app.flow

import kotlinx.coroutines.delay
import app.flow2.ErrorState
import app.flow2.LoadingState
import app.flow2.MapState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * TimedRetry - Sets the loading state and runs the action, then publishes
 * its result or error once at least timeoutMs have passed since the start
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> TimedRetry(
    target: MutableStateFlow<T>,
    action: suspend () -> Any?,
    timeoutMs: Long
) {
    val startMs = System.currentTimeMillis()
    // The loading-state publish is inside runCatching, so a failure there also becomes ErrorState.
    val results = runCatching {
        target.value = LoadingState as T
        action.invoke()
    }
    if (results.isSuccess) {
        // E.g. timeoutMs 500 and 200 ms elapsed gives 300; it is negative if the action overran.
        val remainingMs = timeoutMs - (System.currentTimeMillis() - startMs)
        delay(remainingMs)
        target.value = results.getOrNull() as T
    }
    // A success returns here, so only failures reach ErrorState.
    val ex = results.exceptionOrNull() ?: return
    val remainingMs = timeoutMs - (System.currentTimeMillis() - startMs)
    delay(remainingMs)
    target.value = ErrorState(ex) as T
}
