package app.renvovex.core.data.repository

import config.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector
import mapper.toRemoteConfig

class ClearPersistenceFlow(private val repository: SurveyComponentEntryPoint) {

    suspend operator fun invoke(flowCollector: FlowCollector<RemoteConfig>) {
        // If clearing persistence throws, the config is mapped from the uncleared source, so a
        // failed clear still emits one value.
        val remoteConfig = runCatching {
            val source = this.repository.remoteConfig
            source.clearPersistence()
            toRemoteConfig(source)
        }.getOrElse { toRemoteConfig(this.repository.remoteConfig) }
        flowCollector.emit(remoteConfig)
    }
}
