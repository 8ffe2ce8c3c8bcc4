package app.renvovex.core.data.repository

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Sends a single LoadingState to the collector and adds nothing else.
 */
private suspend fun FlowCollector<Any?>.EmitEmptyFlow() {
    emit(LoadingState)
}

/** EmitEmptyFlow as an onStart action, the form the Java repositories build. */
class EmitEmptyFlow(arity: Int, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.EmitEmptyFlow()
}
