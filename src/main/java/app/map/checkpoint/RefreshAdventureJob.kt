package app.map.checkpoint

import app.renvovex.feature.adventurev2.viewmodel.MapViewModel

suspend fun MapViewModel.refreshAdventureJob(aid: String) {
    // The refresh for aid runs like the observation after a start: the adventure's flows start
    // over, so its current state is read again.
    if (aid == adventureId) observeAdventureJob()
}
