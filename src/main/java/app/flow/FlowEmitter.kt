package app.flow

import app.flow2.MapState
import kb.f0_2
import kotlin.jvm.internal.k_2

/**
 * FlowEmitter - Publishes a loaded value to the state flow
 */
internal suspend fun FlowEmitter(
    target: f0_2<MapState>,
    value: Any?
) {
    // Any value, null included, is passed through without being wrapped in a MapState.
    k_2.u(target, value)
}
