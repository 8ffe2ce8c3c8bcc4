/*
 * Deletes the adventure named by InvalidDeviceViewModel's argument, setting LOADING first. It then
 * sets SUCCESS and sends AdventureDeletedEvent, or on failure sets OnErrorInvalidDevice and sends
 * ShowErrorDialogEvent.
 */
package canceldialog

import app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceArg
import app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceViewModel
import flow.FlowUtils
import utils.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun InvalidDeviceViewModel.load() {
    try {
        CommonUtils.updateUiState(mutableState, DialogEventNoArg.LOADING)
        val arg = (argument as InvalidDeviceArg)
        repository.deleteAdventure(arg.adventureId)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        CommonUtils.updateUiState(mutableState, OnErrorInvalidDevice(t))
        FlowUtils.sendEvent(mutableEvent, ShowErrorDialogEvent(t))
        // Returning skips the success updates below.
        return
    }
    CommonUtils.updateUiState(mutableState, DialogEventNoArg.SUCCESS)
    FlowUtils.sendEvent(mutableEvent, AdventureDeletedEvent)
}
