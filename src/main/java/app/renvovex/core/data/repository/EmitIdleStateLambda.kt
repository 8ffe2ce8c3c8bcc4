/*
 * Emits LoadingState.Loading to the collector as its idle state.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

private suspend fun FlowCollector<Any?>.emitIdleState() {
    emit(LoadingState.Loading)
}
