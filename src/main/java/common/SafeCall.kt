package common

import app.flow2.TimeoutRunner

typealias ErrorState = app.flow2.ErrorState

typealias SuccessState = app.flow2.ErrorState2

/**
 * Runs a remote call on the IO dispatcher with TimeoutRunner's time limit; a failure comes back
 * as a failed Result.
 */
suspend fun <T> safeCall(block: suspend () -> T): Result<T> = TimeoutRunner.runTimed { block() }
