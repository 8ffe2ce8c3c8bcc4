package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector

class StatusFlowCollector : suspend (FlowCollector<Status<String>>) -> Unit {
    /**
     * Emits exactly one LoadingState and nothing else.
     */
    override suspend operator fun invoke(collector: FlowCollector<Status<String>>) {
        collector.emit(
            LoadingState
        )
    }
}
