/*
 * Java-callable statics over flow operators, each returning a cold flow that does nothing until
 * collected. Argument order varies: map, mapLatest and onEach take the function first, while
 * onStart and both combines take the flow first.
 */
package flowext

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/** kotlinx.coroutines.flow operators, transform first. */
object FlowOps {

    @JvmStatic
    fun <T, R> map(transform: suspend (T) -> R, flow: Flow<T>): Flow<R> = flow.map(transform)

    /**
     * A new value cancels a transform still running, so 1 then 2 in quick succession may give only
     * 2's result.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T, R> mapLatest(transform: suspend (T) -> R, flow: Flow<T>): Flow<R> = flow.mapLatest(transform)

    @JvmStatic
    fun <T> onEach(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

    @JvmStatic
    fun <T> onStart(flow: Flow<T>, action: suspend () -> Unit): Flow<T> = flow.onStart { action() }

    // The latest values of both flows, as a pair.
    @JvmStatic
    fun <A, B> combine(first: Flow<A>, second: Flow<B>): Flow<Pair<A, B>> = first.combine(second) { a, b -> a to b }

    /**
     * Emits nothing until both flows have emitted once.
     */
    @JvmStatic
    fun <A, B, R> combineWith(first: Flow<A>, second: Flow<B>, transform: suspend (A, B) -> R): Flow<R> =
        first.combine(second, transform)
}
