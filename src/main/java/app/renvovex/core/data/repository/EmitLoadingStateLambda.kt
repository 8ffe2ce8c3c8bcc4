/*
 * Emits LoadingState.Loading to the collector to signal loading.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

private suspend fun FlowCollector<Any?>.emitLoadingState() {
    emit(LoadingState.Loading)
}
