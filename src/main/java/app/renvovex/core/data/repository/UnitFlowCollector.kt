/*
 * Emits one LoadingState into the given collector on each collect call.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

class UnitFlowCollector {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(LoadingState)
    }
}
