/*
 * Emits a single LoadingState to its collector and then returns.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

 suspend fun FlowCollector<LoadingState>.timeoutFlowLambda() {
    emit(LoadingState)
}
