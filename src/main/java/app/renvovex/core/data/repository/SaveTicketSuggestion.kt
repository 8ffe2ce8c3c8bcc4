/*
 * Saves a user's ticket booking suggestion after checking connectivity and sign-in. The write is
 * bounded to 45 seconds, and failures are reported before they are rethrown.
 */
package app.renvovex.core.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.flow2.ErrorResult as ExternalFrameworkException
import app.flow2.TokenException
import kotlinx.coroutines.withTimeout

suspend fun saveTicketSuggestion(
    state: FirestoreUserRepository,
    suggestionData: String
): Result<Void?> {
    // Online only when the active network reports internet capability
    val bl: Boolean = runCatching {
        val connectivityManager = state.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
        // A missing active network, null capabilities or any other error in this block makes the
        // check false instead of throwing.
        val network = requireNotNull(connectivityManager.activeNetwork)
        val capabilities = requireNotNull(connectivityManager.getNetworkCapabilities(network))
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }.getOrDefault(false)
    // When offline, a TokenException is thrown before any user lookup or write.
    if (!bl) {
        throw TokenException(null, null)
    }
    val userId = state.authRepository.getCurrentUserId()
        ?: throw ExternalFrameworkException(null, null)
    // On success the Result wraps the Void? from the write. On failure the wrapped exception is
    // recorded and thrown, so a failed Result is never returned.
    return runCatching {
        withTimeout(45000) {
            saveTicketSuggestionRemote(state, userId, suggestionData)
        }
    }.onFailure { errorResult ->
        val exception = state.logger.create(
            message = "Can not save ticket booking suggestion with user id $userId",
            throwable = errorResult
        )
        state.analytics.recordException(exception)
        throw exception
    }
}
