/*
 * An operation that deletes the signed-in user's account through userService. It first requires
 * internet access, then gets the current user's Firebase ID token and sends it as a bearer header.
 * When the device is offline it throws TokenException before any token request or network call.
 * The BaseResponse from the service is returned unchanged, so callers must inspect it themselves.
 */
package app.renvovex.core.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.archive.AppUtils
import app.renvovex.core.data.api.response.BaseResponse
import kotlinx.coroutines.tasks.await
import app.flow2.TimeoutRunner as Operation
import app.flow2.TokenException

class UserAccountDeleter(
    private val repository: AuthRepository,
) : suspend (Operation) -> BaseResponse {

    override suspend fun invoke(operation: Operation): BaseResponse {
        // Any failure while reading the connectivity state counts as offline.
        val hasInternet = try {
            val cm =
                repository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
            // requireNotNull throws when there is no active network or no capabilities, and the
            // catch treats that as offline.
            val network = requireNotNull(cm.activeNetwork)
            val capabilities = requireNotNull(cm.getNetworkCapabilities(network))
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (exception: Throwable) {
            false
        }

        if (hasInternet != true) throw TokenException(null, null)

        // getIdToken(false) reuses the cached token unless it has expired. The token is null when
        // no user is signed in, and requireNotNull then throws IllegalArgumentException.
        val token = repository.firebaseAuth.currentUser?.getIdToken(false)?.await()?.token
        return repository.userService.deleteUserAccount(AppUtils.toBearerHeader(requireNotNull(token)))
    }
}
