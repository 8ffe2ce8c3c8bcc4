package app.ui2

import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.LoadingState
import app.flow2.MapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** How long a shared view-model state keeps its upstream after the last subscriber left. */
enum class RestartPolicy(@JvmField val intervalMillis: Long) {
    Standard(5000L),
    Never(Long.MAX_VALUE),
}

/** A flow's values as load states: LoadingState first, each value loaded, a failure as ErrorState. */
fun uiStates(flow: Flow<*>): Flow<MapState> =
    flow.map<Any?, MapState> { ErrorState2(it) }
        .onStart { emit(LoadingState) }
        .catch { emit(ErrorState(it)) }
