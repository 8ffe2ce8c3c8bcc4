/*
 * Emits the store's current map state once to the given collector, then returns.
 */
package state

import kotlinx.coroutines.flow.FlowCollector
import mapstate.MapState

class RouteSyncCollector(private val viewModel: MapStateSource) : suspend (FlowCollector<MapState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MapState>) {
        collector.emit(viewModel.store.currentState())
    }
}
