/*
 * Emits a single Resource.Empty to a collector of Resource<Destination>, adding nothing else.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.Destination
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Resource<Destination>>.EmitEmptyFlowSecond() {
    emit(Resource.Empty)
}
