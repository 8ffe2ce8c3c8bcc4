package velvelor.downloadresource

import flow.FlowUtils
import utils.CommonUtils
import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceViewModel
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import kotlin.coroutines.cancellation.CancellationException

class CancelAdventureContinuation(
        val model: DownloadResourceViewModel
) {
    suspend fun invokeSuspend() {
        kotlin.runCatching {
            // The cancelling state is set before the delete, so it shows while deleteAdventure
            // runs.
            CommonUtils.updateUiState(model.mutableState, DownloadStatus.CANCELLING)

            model.config.deleteAdventure(model.arg.adventureId)
        }.onSuccess {
            FlowUtils.sendEvent(model.mutableEvents, GoBackEffect(false))
        }.onFailure {
            // Any failure other than cancellation, including one from setting the state, becomes a
            // CancelAdventure error event instead of being thrown.
            if (it is CancellationException) throw it
            FlowUtils.sendEvent(model.mutableEvents, ShowErrorDialogEffect(HomeErrorOperation.CancelAdventure, it))
        }
    }
}
