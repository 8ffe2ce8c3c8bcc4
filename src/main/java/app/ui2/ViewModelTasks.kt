@file:JvmName("ViewModelTasks")

package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uistate.Failure
import uistate.Loading
import uistate.Success
import uistate.UiState

// Keyed jobs and state-reporting tasks of a view model, under the names the screens call them by.

/** The latest job per key (collectorJobs). */
@Suppress("UNCHECKED_CAST")
val BaseViewModel.jobs: Map<String, Job>
    get() = collectorJobs as Map<String, Job>

/** Cancels the job launched under key, if any; the key may be reused afterwards. */
fun BaseViewModel.cancelJob(key: String) {
    (collectorJobs[key] as Job?)?.cancel()
}

/**
 * Collects flow under key (after the previous job under that key), handing each value to action, a
 * suspend lambda object (Function2 of value and continuation).
 */
fun BaseViewModel.launchCollect(flow: Flow<*>, key: String, action: Any) {
    @Suppress("UNCHECKED_CAST")
    collectKeyed(flow, key, action as Function2<Any?, Any?, Any?>)
}

/** The same keyed collection under the name the download step uses. */
fun BaseViewModel.collectTask(flow: Flow<*>, key: String, action: Any) =
    launchCollect(flow, key, action)

/** Collects flow under key, discarding its values. */
fun BaseViewModel.launchJob(flow: Flow<*>, key: String) = launchFlow(flow, key)

fun BaseViewModel.collectFlow(flow: Flow<*>, key: String) = launchFlow(flow, key)

/**
 * Runs block in the view model scope and reports it in state: Loading, then Success with its result
 * or Failure with its error. With restart, a task still running is cancelled and started again;
 * without, a call made while the state is Loading is ignored, so a task is not run twice at once.
 */
fun <T> BaseViewModel.launchWithState(
    state: MutableStateFlow<UiState<*>>,
    restart: Boolean,
    block: suspend () -> T,
) {
    val key = "state@" + System.identityHashCode(state)
    val running = collectorJobs[key] as Job?
    if (running != null && running.isActive) {
        if (!restart) return
        running.cancel()
    }
    collectorJobs[key] = viewModelScope.launch {
        state.value = Loading
        state.value = try {
            Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Failure(e)
        }
    }
}
