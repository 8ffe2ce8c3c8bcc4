@file:JvmName("OnboardingFlows")

package app.onboarding

import app.flow.StateWrapper
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

// Load states of the plan-an-adventure steps. A step's load publishes its states (IdleState,
// LoadingState, ErrorState2(data), ErrorState(error)) into a flow of StateWrapper, so that each
// screen handles a state once (ConsumerRegistry) and a later reader still finds the last one.

/** A new load-state flow, starting idle. */
fun eventStateFlow(): MutableStateFlow<StateWrapper> = MutableStateFlow(StateWrapper(IdleState))

/**
 * Publishes each state of this load into state. A loading state stays at least minLoadingMillis
 * before the next state replaces it, so a quick reload still shows its progress.
 */
fun <T> Flow<T>.publishTo(state: MutableStateFlow<StateWrapper>, minLoadingMillis: Long): Flow<T> =
    onEach { value ->
        state.value = StateWrapper(value)
        if (value == LoadingState && minLoadingMillis > 0) delay(minLoadingMillis)
    }

/** The data of the last published state when it is a loaded one, else null. */
fun currentData(state: MutableStateFlow<StateWrapper>): Any? = (state.value.state as? ErrorState2)?.data

/** Replaces the published data (a loaded state) with data. */
fun updateData(state: MutableStateFlow<StateWrapper>, data: Any?) {
    state.value = StateWrapper(ErrorState2(data))
}

/** Maps the data of loaded states; other states pass unchanged. */
fun Flow<Any?>.mapLoaded(transform: suspend (Any?) -> Any?): Flow<Any?> =
    map { if (it is ErrorState2) ErrorState2(transform(it.data)) else it }

/** The data of a load's loaded states (a repository's StateFlow of states), as a flow of the data. */
fun loadedData(state: Flow<Any?>): app.flow2.TransformFlow =
    app.flow2.TransformFlow(state.filter { it is ErrorState2 }, { it }, 0)

/**
 * The data of the first loaded state of a load, as a one-value flow; a failed load ends the flow
 * with its error, and idle and loading states are waited out.
 */
fun firstLoaded(state: Flow<Any?>): Flow<Any?> =
    state.filter { it is ErrorState2 || it is app.flow2.ErrorState }
        .take(1)
        .map { if (it is app.flow2.ErrorState) throw it.error else (it as ErrorState2).data }
