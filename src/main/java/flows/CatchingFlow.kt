package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Ends the upstream quietly on failure: the action runs, and a fallback value it returns is
 * emitted (an action that returns Unit only does its cleanup).
 */
class CatchingFlow<T>(private val upstream: Flow<T>, private val action: suspend (Throwable) -> Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (upstream as Flow<Any?>).catch { e ->
            val fallback = action(e)
            if (fallback != Unit) emit(fallback)
        }.collect(collector)
    }
}
