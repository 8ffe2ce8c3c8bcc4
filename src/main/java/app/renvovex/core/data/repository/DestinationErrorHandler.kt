/*
 * A flow catch action for DestinationRepository flows. kind chooses both the cache the failed flow
 * is removed from and the error message. The error is built by exceptionFactory and logged, and
 * the logger's return value is emitted wrapped in ErrorState. Collectors therefore receive an
 * error value instead of seeing the flow fail. Because the key is removed, the next request for it
 * builds a new flow.
 */
package app.renvovex.core.data.repository

import app.flow2.ErrorState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class DestinationErrorHandler(
    private val repository: DestinationRepository,
    private val key: String,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    /**
     * The continuation argument is ignored; only repository, key and kind are kept.
     */
    constructor(repository: DestinationRepository, key: String, completion: Continuation<*>?, kind: Int) :
        this(repository, key, kind)

    // Drops the failed flow from its cache and emits the reported error instead.
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Throwable) {
        // Only 0 selects destinationFlows; any other value, such as 1 or 5, clears
        // pendingRequests.
        when (kind) {
            0 -> {
                repository.destinationFlows.remove(key)
                val error = repository.exceptionFactory.create("Error fetching destinations with Id $key", value)
                collector.emit(ErrorState(repository.errorLogger.log(error)))
            }

            else -> {
                repository.pendingRequests.remove(key)
                val error = repository.exceptionFactory.create("Error fetching destination $key status list", value)
                collector.emit(ErrorState(repository.errorLogger.log(error)))
            }
        }
    }
}
