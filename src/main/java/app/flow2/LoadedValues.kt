package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * A repository's state flow as plain values: idle and loading states are waited out, a loaded
 * state gives its data, a failed one is thrown (so a catch downstream sees the error). A value
 * that is no MapState passes as it is.
 */
fun Flow<*>.loadedValues(): Flow<Any?> = transform { state ->
    when (state) {
        is ErrorState -> throw state.error
        is ErrorState2 -> emit(state.data)
        IdleState, LoadingState -> Unit
        else -> emit(state)
    }
}
