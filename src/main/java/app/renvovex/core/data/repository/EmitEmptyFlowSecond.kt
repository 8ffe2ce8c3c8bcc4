package app.renvovex.core.data.repository

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Sends a single LoadingState to a destination collector.
 */
private suspend fun FlowCollector<Any?>.EmitEmptyFlowSecond() {
    emit(LoadingState)
}
