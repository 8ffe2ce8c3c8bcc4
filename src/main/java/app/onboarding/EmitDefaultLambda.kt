/*
 * Suspend block that emits Loading once to the given collector, then finishes.
 */
package app.onboarding

import kotlinx.coroutines.flow.FlowCollector
import state.Loading

class EmitDefaultLambda : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(Loading)
    }
}
