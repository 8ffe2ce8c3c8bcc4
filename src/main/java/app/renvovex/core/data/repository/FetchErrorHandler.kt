package app.renvovex.core.data.repository

import app.flow2.ErrorState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each critical value clears one cached flow field, and any value other than 0, 1 or 2 clears
 * authStateFlow.
 */
private suspend fun AuthRepository.FetchErrorHandler(critical: Int, collector: FlowCollector<Any?>, e: Throwable) {
    val message = when(critical) {
        0 -> {
            cachedFlow = null
            "Error fetching user email"
        }
        1 -> {
            userProfileFlow = null
            "Error fetching auth state"
        }
        2 -> {
            sessionFlow = null
            "Error fetching user name"
        }
        else -> {
            authStateFlow = null
            "Error fetching auth state"
        }
    }
    // The error is recorded and emitted to the caller as an ErrorState.
    val error = logger.newError(message, e)
    collector.emit(ErrorState(crashReporter.log(error)))
}
