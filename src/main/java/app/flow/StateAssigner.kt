package app.flow

import app.flow2.MapState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * StateAssigner - Assigns the given state to the state flow
 */
internal suspend fun StateAssigner(
    state: MapState,
    target: MutableStateFlow<Any?>
) {
    // Parameter order is state then target, the reverse of FlowEmitter.
    target.value = state
}
