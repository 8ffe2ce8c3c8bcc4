package state

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import loaders.PremiumStateLoader as MapStateSource

class RouteSyncCollector(private val viewModel: MapStateSource) : suspend (FlowCollector<Any?>) -> Unit {

    constructor(viewModel: MapStateSource, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Emits one snapshot of the store's current state, then completes.
        collector.emit(viewModel.source.currentState())
    }
}
