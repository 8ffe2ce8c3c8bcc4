package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

class EmitLoadingState {

    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        // Emits the single LoadingState value to the given collector.
        flowCollector.emit(LoadingState)
    }
}
