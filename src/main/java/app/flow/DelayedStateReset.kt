package app.flow

import X0.f_2
import app.flow2.LoadingState
import app.flow2.MapState
import kb.f0_2
import kotlin.jvm.internal.k_2

/**
 * DelayedStateReset - Sets the loading state, then waits
 */
internal suspend fun DelayedStateReset(
    target: f0_2<MapState>,
    delay: Long
) {
    // First emit loading state
    k_2.j(target, LoadingState)

    // Then delay if needed
    if (delay > 0) {
        // A zero or negative delay skips the wait, so only the loading state is set.
        f_2.q(delay)
    }
}
