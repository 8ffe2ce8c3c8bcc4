package app.flow

import app.flow2.MapState
import kb.f0_2
import kotlin.jvm.internal.k_2

/**
 * StateAssigner - Assigns the given state to the state flow
 */
internal suspend fun StateAssigner(
    state: MapState,
    target: f0_2<MapState>
) {
    // Parameter order is state then target, the reverse of FlowEmitter.
    k_2.j(target, state)
}
