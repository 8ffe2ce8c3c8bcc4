/*
 * Emits one LoadingState into the collector passed to collect, then returns.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

class StateFlowEmitter {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(LoadingState)
    }
}
