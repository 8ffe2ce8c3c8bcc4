/*
 * Handles a failure in one of the repository's adventure flows as a catch-style suspend function.
 * It drops the user's entry from the cache that mode selects, builds an error from a mode-specific
 * message and the throwable, logs it, and emits the logged result to the collector as an
 * ErrorState.
 */
package app.renvovex.core.data.repository

import app.flow2.ErrorState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

// mode selects the failed flow: 0 adventures, 1 latest finished adventure, otherwise running adventure.
class AdventureErrorHandler(
    private val repository: AdventureRepository,
    private val userId: String,
    private val mode: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    /**
     * Takes a continuation and discards it, so callers that pass one get the same handler.
     */
    constructor(repository: AdventureRepository, userId: String, completion: Continuation<*>?, mode: Int) :
        this(repository, userId, mode)

    override suspend fun invoke(flowCollector: FlowCollector<Any?>, throwable: Throwable) =
        handleError(flowCollector, throwable)

    suspend fun handleError(
        flowCollector: FlowCollector<Any?>,
        throwable: Throwable
    ) {
        // Any mode other than 0 or 1, such as 2 or -1, falls to the running-adventure case.
        val message = when (this.mode) {
            0 -> {
                this.repository.pendingCache.remove(this.userId)
                "Error fetching adventures with user Id " + this.userId
            }
            1 -> {
                this.repository.latestFinishedCache.remove(this.userId)
                "Error fetching the latest finished adventure with user Id " + this.userId
            }
            else -> {
                this.repository.runningCache.remove(this.userId)
                "Error fetching running adventure with user Id " + this.userId
            }
        }
        val mDPLError = this.repository.errorFactory.create(message, throwable)
        flowCollector.emit(ErrorState(this.repository.errorReporter.log(mDPLError)))
    }
}
