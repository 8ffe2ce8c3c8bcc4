/*
 * Runs refreshMapEvents for aid through runJob with the view model's jobRunner.
 */
package app.map.checkpoint

import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import events.runJob

suspend fun MapViewModel.refreshAdventureJob(aid: String) {
    runJob(jobRunner) {
        refreshMapEvents(aid)
    }
}
