package app.map.checkpoint

import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/*
 * Small flow helpers of the adventure map screens (R8 had merged them into one helper class).
 */

/** A load-state holder that starts idle. */
fun stateHolder(): MutableStateFlow<Any?> = MutableStateFlow(IdleState)

/**
 * The loaded values of a load-state flow; loading, idle and error states are skipped, also when
 * they arrive wrapped in a loaded state (a view-model state flow over a repository's state flow).
 */
fun loadedData(flow: Flow<*>): Flow<Any?> = flow.filterIsInstance<ErrorState2>().map { it.data }
    .map { if (it is ErrorState2) it.data else it }.filter { it !is app.flow2.MapState }

/** The value a load-state flow holds now, or null while it has not loaded. */
fun currentData(flow: StateFlow<*>): Any? = (flow.value as? ErrorState2)?.data

/** The list a load-state flow holds now, or an empty list while it has not loaded. */
fun currentList(flow: StateFlow<*>): List<Any?> = currentData(flow) as? List<Any?> ?: emptyList()

/**
 * Mirrors the progress of [flow] into [state]: loading when collection starts, each value as
 * loaded data (after [delayMillis]), a failure as an error state that ends the flow quietly.
 */
fun <T> intoState(flow: Flow<T>, state: MutableStateFlow<Any?>, delayMillis: Long): Flow<T> =
    flow.onStart { state.value = LoadingState }
        .onEach {
            if (delayMillis > 0) delay(delayMillis)
            state.value = ErrorState2(it)
        }
        .catch { state.value = ErrorState(it) }

/**
 * Runs [block] in the view model's scope and mirrors it into [state]: loading first when
 * [showLoading], then its result as loaded data, or its failure as an error state.
 */
fun launchWithState(viewModel: ViewModel, state: MutableStateFlow<Any?>, showLoading: Boolean, block: suspend () -> Any?) {
    viewModel.viewModelScope.launch {
        if (showLoading) state.value = LoadingState
        state.value = try {
            ErrorState2(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ErrorState(e)
        }
    }
}
