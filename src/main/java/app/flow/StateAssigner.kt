package app.flow

import app.flow2.MapState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * StateAssigner - Assigns the given state to the state flow
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> StateAssigner(
    state: MapState,
    target: MutableStateFlow<T>
) {
    // Parameter order is state then target, the reverse of FlowEmitter.
    target.value = state as T
}
