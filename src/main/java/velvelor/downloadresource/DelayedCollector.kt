/*
 * Acts as a flow body that, once collected, sends one DownloadState.Progress of 0.0 and then
 * completes.
 */
package velvelor.downloadresource

import app.offline.DownloadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a download progress of zero.
 */
class DelayedCollector : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(DownloadState.Progress(0.0))
    }
}
