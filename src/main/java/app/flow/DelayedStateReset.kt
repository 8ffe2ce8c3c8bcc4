package app.flow

import kotlinx.coroutines.delay
import app.flow2.LoadingState
import app.flow2.MapState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * DelayedStateReset - Sets the loading state, then waits
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> DelayedStateReset(
    target: MutableStateFlow<T>,
    delay: Long
) {
    // First emit loading state
    target.value = LoadingState as T

    // Then delay if needed
    if (delay > 0) {
        // A zero or negative delay skips the wait, so only the loading state is set.
        kotlinx.coroutines.delay(delay)
    }
}
