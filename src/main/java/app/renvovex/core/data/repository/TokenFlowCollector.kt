/*
 * Emits LoadingState exactly once into the collector it is invoked with, and emits nothing else.
 */
package app.renvovex.core.data.repository

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector

class TokenFlowCollector : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            LoadingState
        )
    }
}
