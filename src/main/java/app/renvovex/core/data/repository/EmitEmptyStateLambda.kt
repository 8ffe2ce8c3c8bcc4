/*
 * Emits LoadingState.Loading to the collector as its empty state.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

private suspend fun FlowCollector<Any?>.emitEmptyState() {
    emit(LoadingState.Loading)
}
