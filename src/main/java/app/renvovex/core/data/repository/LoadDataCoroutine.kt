package app.renvovex.core.data.repository

import flow.FlowUtils

 suspend fun ProgressRepository.loadDataCoroutine() {
    FlowUtils.dispatchLogic(dispatchers) {
        val data = preferenceTimestamp()
        // Falls back to timestampModel() when no stored timestamp exists.
        syncRepo.savePreferenceTimestamp(data ?: timestampModel())
    }
}
