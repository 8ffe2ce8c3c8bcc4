/*
 * On a failed AuthRepository fetch, clears the cached flow chosen by critical so the next request
 * rebuilds it, then emits the logged error to the collector.
 */
package app.renvovex.core.data.repository

import androidx.fragment.app.p0_2
import app.renvovex.core.data.model.User
import kotlinx.coroutines.flow.FlowCollector

private suspend fun AuthRepository.FetchErrorHandler(critical: Int, collector: FlowCollector<Resource<User>>, e: Throwable) {
    // Codes 0 to 2 each clear one flow; any other value clears authStateFlow.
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
    val error = logger.newError(message, e)
    collector.emit(p0_2.h(errorLogger, error, error))
}
