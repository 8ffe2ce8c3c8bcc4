package resultflow

import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.LoadingState
import app.flow2.MapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

object ResultFlows {

    // Loading first, then each value as loaded data; a failure ends it as an ErrorState.
    @JvmStatic
    fun <T> asResult(flow: Flow<T>): Flow<MapState> =
        flow.map<T, MapState> { ErrorState2(it) }
            .onStart { emit(LoadingState) }
            .catch { emit(ErrorState(it)) }
}
