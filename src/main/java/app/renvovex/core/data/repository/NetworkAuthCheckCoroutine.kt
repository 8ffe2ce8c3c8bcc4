package app.renvovex.core.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import kotlinx.coroutines.tasks.await
import app.flow2.TokenException

/**
 * Checks current network state and retrieves the Firebase ID token.
 *
 * Flow:
 * 1. Checks that the active network has internet capability (`NET_CAPABILITY_INTERNET`).
 * 2. Validates current Firebase authentication session.
 * 3. Returns the ID token string, without forcing a refresh, if logged in.
 *
 * Any failure, including a missing network, yields null.
 */
 suspend fun AuthRepository.networkAuthCheck(): String? {
    return runCatching {
        // 1. Check if the active network has internet capability
        val isNetworkAvailable = runCatching {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
            // A requireNotNull failure here is caught by the inner runCatching and counts as no
            // network.
            val activeNetwork = requireNotNull(connectivityManager.activeNetwork)
            val capabilities = requireNotNull(connectivityManager.getNetworkCapabilities(activeNetwork))
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }.getOrDefault(false)

        // Thrown inside the outer runCatching, so the caller gets null, not an exception.
        if (!isNetworkAvailable) throw TokenException(null, null)

        val currentUser = firebaseAuth.currentUser ?: return@runCatching null

        // Passing false returns the cached token unless it has expired.
        val idToken =
            currentUser.getIdToken(false).await().token

        // A null token throws here, and getOrNull turns that into null.
        idToken!!
    }.getOrNull()
}
