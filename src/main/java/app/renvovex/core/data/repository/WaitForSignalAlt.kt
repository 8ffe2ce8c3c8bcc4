package app.renvovex.core.data.repository

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** waitForSignalAlt as an onStart action, the form the Java repositories build. */
class WaitForSignalAlt(arity: Int, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = waitForSignalAlt(collector)
}

suspend fun waitForSignalAlt(collector: FlowCollector<Any?>): Unit {
    // Like waitForSignal, this emits LoadingState once and nothing else.
    collector.emit(LoadingState)
}
