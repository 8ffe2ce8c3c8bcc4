/*
 * An onStart action that emits LoadingState before upstream values begin.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

class ResetStatusEmitter : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(LoadingState)
    }
}
