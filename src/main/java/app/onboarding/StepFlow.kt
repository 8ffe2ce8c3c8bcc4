/*
 * Flow that collects source again on every collection, passing each value through a StepCollector
 * of the same kind for kinds 0 to 7.
 */
package app.onboarding

import app.renvovex.core.data.repository.ViewModelSuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class StepFlow(val source: Flow<*>, val kind: Int) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> source.collect(StepCollector(collector, 0))
            1 -> source.collect(StepCollector(collector, 1))
            2 -> source.collect(StepCollector(collector, 2))
            3 -> source.collect(StepCollector(collector, 3))
            4 -> source.collect(StepCollector(collector, 4))
            5 -> source.collect(StepCollector(collector, 5))
            6 -> source.collect(StepCollector(collector, 6))
            7 -> source.collect(StepCollector(collector, 7))
            else -> {
                // Any other kind gives ViewModelSuspendLambda the downstream collector, a fresh
                // empty ObjectRef and the argument 13, and collects source with it.
                val lambda = ViewModelSuspendLambda(collector, Ref.ObjectRef<Any?>(), 13)
                @Suppress("UNCHECKED_CAST")
                (source as Flow<Any?>).collect(lambda)
            }
        }
    }
}
