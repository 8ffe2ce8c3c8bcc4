package app.renvovex.core.data.repository

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Emits LoadingState once to the collector it is given. create builds a new instance for each call, so
 * label and collector are never shared between runs.
 */
class EmitUnitLambda(arity: Int, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(LoadingState)
    }
}
