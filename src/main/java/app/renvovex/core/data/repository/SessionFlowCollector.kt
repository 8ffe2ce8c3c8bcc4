/*
 * Runs SaveSessionAction for the SessionStore on that store's ioDispatcher and suspends until it
 * finishes.
 */
package app.renvovex.core.data.repository

import kotlinx.coroutines.withContext

class SessionFlowCollector(
    private val source: SessionStore
) {
    suspend fun collect() {
        withContext(source.ioDispatcher) {
            SaveSessionAction(source).invoke()
        }
    }
}
