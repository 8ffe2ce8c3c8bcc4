package app.flow

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the loading state to the collector
 */
internal suspend fun CollectLoop(
    collector: FlowCollector<Any?>
) {
    // Emits once, with LoadingState wrapped in a StateEvent.
    collector.emit(StateWrapper(LoadingState))
}
