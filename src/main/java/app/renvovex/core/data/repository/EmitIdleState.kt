package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.flow2.LoadingState

class EmitIdleState {

    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        // Emits LoadingState to the given collector; nothing else is sent.
        flowCollector.emit(LoadingState)
    }
}
