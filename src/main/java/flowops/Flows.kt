/*
 * Java-callable statics over flow operators, each returning a cold flow. distinct and producerFlow
 * take only the flow or block, and the rest mix function-first and flow-first order.
 */
package flowops

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

/** kotlinx.coroutines.flow operators, transform first. */
object Flows {

    /**
     * Drops only values equal to the one just before, so 1, 1, 2, 1 becomes 1, 2, 1.
     */
    @JvmStatic
    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    fun <A, B, R> combineWith(first: Flow<A>, second: Flow<B>, transform: suspend (A, B) -> R): Flow<R> =
        first.combine(second, transform)

    /**
     * Each new upstream value cancels collection of the previous inner flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T, R> switchMapWith(transform: suspend (T) -> Flow<R>, flow: Flow<T>): Flow<R> = flow.flatMapLatest(transform)

    // A flow fed by a callback; the block registers it and awaits its closing.
    @JvmStatic
    fun <T> producerFlow(block: suspend (ProducerScope<T>) -> Unit): Flow<T> = callbackFlow { block(this) }

    @JvmStatic
    fun <T> onEachWith(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)
}
