package app.flow

import app.flow2.MapState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * FlowEmitter - Publishes a loaded value to the state flow
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> FlowEmitter(
    target: MutableStateFlow<T>,
    value: Any?
) {
    // Any value, null included, is passed through without being wrapped in a MapState.
    target.value = value as T
}
