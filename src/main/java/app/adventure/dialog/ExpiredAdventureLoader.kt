/*
 * Deletes the adventure whose id is in the view model's argument, setting LOADING first. On
 * success it sets SUCCESS and sends an AdventureDeleted event; on failure it sets an error state
 * and sends a ShowErrorDialog event holding the Throwable.
 */
package app.adventure.dialog

import app.renvovex.feature.homev2.velvelor.expired.ExpiredAdventureArg
import canceldialog.AdventureDeletedEvent as AdventureDeleted
import canceldialog.DialogEventNoArg
import canceldialog.OnErrorInvalidDevice as OnErrorDeletingAdventure
import canceldialog.ShowErrorDialogEvent as ShowErrorDialog
import app.renvovex.feature.homev2.velvelor.expired.ExpiredAdventureViewModel
import flow.FlowUtils
import utils.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ExpiredAdventureViewModel.load() {
    try {
        CommonUtils.updateUiState(mutableState, DialogEventNoArg.LOADING)
        // An argument that is not an ExpiredAdventureArg throws here and is handled as a failure
        // by the catch below.
        val arg = (argument as ExpiredAdventureArg)
        repository.deleteAdventure(arg.adventureId)
    } catch (t: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of showing an error dialog.
        if (t is CancellationException) throw t
        CommonUtils.updateUiState(mutableState, OnErrorDeletingAdventure(t))
        FlowUtils.sendEvent(mutableEvent, ShowErrorDialog(t))
        return
    }
    CommonUtils.updateUiState(mutableState, DialogEventNoArg.SUCCESS)
    FlowUtils.sendEvent(mutableEvent, AdventureDeleted)
}
