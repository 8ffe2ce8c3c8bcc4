/*
 * Emits one RemoteConfig. It fetches and activates remote values on dataStore and maps them, and
 * if that throws it maps whatever dataStore already holds, so the collector gets a value unless
 * the fallback mapping throws too.
 */
package app.renvovex.core.data.repository

import app.renvovex.config.RemoteConfig
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import mapper.toRemoteConfig

class ClearPersistenceFlow(private val repository: SharedTrackSource, completion: Continuation<*>?) : suspend (FlowCollector<RemoteConfig>) -> Unit {

    override suspend operator fun invoke(flowCollector: FlowCollector<RemoteConfig>) {
        val remoteConfig = runCatching {
            val source = this.repository.dataStore
            source.fetchAndActivate().await()
            toRemoteConfig(source)
        }.getOrElse { toRemoteConfig(this.repository.dataStore) }
        flowCollector.emit(remoteConfig)
    }
}
