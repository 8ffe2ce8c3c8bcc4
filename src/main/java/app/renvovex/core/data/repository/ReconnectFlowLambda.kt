/*
 * Emits a single LoadingState to the running collector and returns.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

 suspend fun FlowCollector<LoadingState>.reconnectFlowLambda() {
    emit(LoadingState)
}
