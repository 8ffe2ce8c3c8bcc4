/*
 * Emits LoadingState to the collector once, then returns.
 */
package app.renvovex.core.data.repository

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector

suspend fun waitForSignal(collector: FlowCollector<Any?>): Unit {
    collector.emit(LoadingState)
}
