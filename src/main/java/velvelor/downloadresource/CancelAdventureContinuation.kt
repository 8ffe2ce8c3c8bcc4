package velvelor.downloadresource

import L9.b_2
import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceViewModel
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import bb.L_2

class CancelAdventureContinuation(
        val model: DownloadResourceViewModel
) {
    suspend fun invokeSuspend() {
        kotlin.runCatching {
            // The cancelling state is set before the delete, so it shows while deleteAdventure
            // runs.
            b_2.i1(model.mutableState, CancellingState)

            model.config.deleteAdventure(model.arg.value.adventureId)
        }.onSuccess {
            L_2.d0(model.mutableEvents, GoBackEffect(false))
        }.onFailure {
            // Any failure, including one from setting the state, becomes a CancelAdventure error
            // event instead of being thrown.
            L_2.d0(model.mutableEvents, ShowErrorDialogEffect(HomeErrorOperation.CancelAdventure, it))
        }
    }
}
