package velvelor.downloadresource

import app.offline.OfflineProgress
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a download progress of zero.
 */
class DelayedCollector : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Emits once and completes, so collectors see only zero progress.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(OfflineProgress(0.0))
    }
}
