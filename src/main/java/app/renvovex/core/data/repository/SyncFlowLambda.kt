/*
 * Emits one LoadingState to the collector running it, then finishes.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

 suspend fun FlowCollector<LoadingState>.syncFlowLambda() {
    emit(LoadingState)
}
