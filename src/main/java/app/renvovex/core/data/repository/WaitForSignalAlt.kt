package app.renvovex.core.data.repository

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector

suspend fun waitForSignalAlt(collector: FlowCollector<Any?>): Unit {
    // Like waitForSignal, this emits LoadingState once and nothing else.
    collector.emit(LoadingState)
}
