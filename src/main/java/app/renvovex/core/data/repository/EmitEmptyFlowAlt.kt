/*
 * Emits Resource.Empty once to a collector of Resource<User?> values.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.User
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Resource<User?>>.EmitEmptyFlowAlt() {
    emit(Resource.Empty)
}
