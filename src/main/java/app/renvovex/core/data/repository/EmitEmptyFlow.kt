package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends a single Resource.Empty to the collector and adds nothing else.
 */
private suspend fun FlowCollector<Resource<Boolean>>.EmitEmptyFlow() {
    emit(Resource.Empty)
}
