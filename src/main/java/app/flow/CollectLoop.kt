package app.flow

import app.flow2.LoadingState
import kb.g_2

/**
 * Emits the loading state to the collector
 */
internal suspend fun CollectLoop(
    collector: g_2<Any?>
) {
    // Emits once, with LoadingState wrapped in a StateEvent.
    collector.e(StateEvent(LoadingState))
}
