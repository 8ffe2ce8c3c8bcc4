package app.map.checkpoint

import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import events.runJob

/**
 * startAdventureJob launches this, so it runs alongside the start.
 */
suspend fun MapViewModel.observeAdventureJob() {
    runJob(jobRunner) {
        observeMapState()
    }
}
