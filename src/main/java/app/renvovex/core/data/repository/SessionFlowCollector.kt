package app.renvovex.core.data.repository

import androidx.datastore.preferences.core.edit

class SessionFlowCollector(
    private val source: SessionStore
) {
    suspend fun collect() {
        // Clears both stored map values, as SaveSessionAction does, and suspends until the edit is
        // written.
        source.ioDispatcher.edit {
            it.remove(source.networkCache)
            it.remove(source.tokenCache)
        }
    }
}
