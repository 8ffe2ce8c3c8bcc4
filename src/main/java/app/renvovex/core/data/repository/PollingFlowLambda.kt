/*
 * Emits one LoadingState to the collector it runs on, then returns.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

 suspend fun FlowCollector<LoadingState>.pollingFlowLambda() {
    emit(LoadingState)
}
