/*
 * Emits LoadingState once to the given collector and returns.
 */
package app.renvovex.core.data.repository

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector

class ObserveFlowJob {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        collector.emit(LoadingState)
    }
}
