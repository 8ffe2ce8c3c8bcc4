package app.renvovex.core.data.repository

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Emits LoadingState once to the given collector. Each invoke uses a fresh instance from create, so
 * concurrent runs do not share label.
 */
class EmitUnitFlowLambda(arity: Int, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(LoadingState)
    }
}
