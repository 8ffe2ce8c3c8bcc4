package app.flow

import kotlinx.coroutines.delay
import app.flow2.LoadingState
import app.flow2.MapState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * DelayedStateReset - Sets the loading state, then waits
 */
internal suspend fun DelayedStateReset(
    target: MutableStateFlow<Any?>,
    delay: Long
) {
    // First emit loading state
    target.value = LoadingState

    // Then delay if needed
    if (delay > 0) {
        // A zero or negative delay skips the wait, so only the loading state is set.
        kotlinx.coroutines.delay(delay)
    }
}
