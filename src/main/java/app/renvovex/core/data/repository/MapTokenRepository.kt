/*
 * Provides the map token from a Preferences DataStore, and fetches it from TokenService when no
 * token is stored or a refresh is flagged. fetchCachedTokenFlow builds one StateFlow that reads
 * the tokenCache key. When that flow sees no usable token it calls fetchMapToken, and it emits the
 * token once the DataStore write brings it back. needsRefresh is shared by that flow, refreshToken
 * and fetchCachedTokenFlow itself, and the built flow is kept in cachedTokenFlow until an error
 * clears it. fetchToken and its two aliases return the first value read through that flow.
 */
package app.renvovex.core.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.renvovex.core.data.api.service.TokenService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import util.toBearerHeader
import app.flow2.ErrorReporter
import app.flow2.ErrorResult as NotLoggedInException
import app.flow2.ErrorState2 as DataState
import app.flow2.LoadingState
import app.flow2.MapState as Status
import app.flow2.TokenException
import tracking.CrashlyticsWrapper

/** The same store under the name some callers use. */
typealias SessionStore = MapTokenRepository

class MapTokenRepository(
    @JvmField val context: Context,
    private val userId: String,
    val authRepository: AuthRepository,
    val ioDispatcher: DataStore<Preferences>,
    @JvmField val externalScope: CoroutineScope,
    private val tokenService: TokenService,
    private val eventLogger: CrashlyticsWrapper,
    private val errorReporter: ErrorReporter
) {
    @JvmField val tokenCache: Preferences.Key<String> = stringPreferencesKey("mbt")
    @JvmField val networkCache: Preferences.Key<String> = stringPreferencesKey("mnr")
    /**
     * Set by refreshToken and by each fetchCachedTokenFlow call. While it is true, a stored token
     * is treated as absent, and the flow clears it just before fetching.
     */
    @JvmField var needsRefresh = true

    private var cachedTokenFlow: StateFlow<Status>? = null

    /**
     * Returns false when there is no active network, when that network has no capabilities, or
     * when any call throws, because requireNotNull failures also fall into getOrElse.
     */
    private fun getNetworkStatus(): Boolean {
        return runCatching {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
            val activeNetwork = requireNotNull(cm.activeNetwork)
            val caps = requireNotNull(cm.getNetworkCapabilities(activeNetwork))
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }.getOrElse { false }
    }

    /**
     * Falls back to an empty string when the flow yields no element or when getOrDefault returns
     * its default.
     */
    suspend fun fetchToken(): String {
        val result = fetchCachedTokenFlow().asResultFlow().firstOrNull()
        return (result?.getOrDefault("") ?: "") as String
    }

    suspend fun getMapboxToken(): String = fetchToken()

    suspend fun getAuthToken(): String = fetchToken()

    /**
     * Needs a non-blank ID token and an internet-capable network, otherwise it throws
     * TokenException. A failed request becomes MapTokenException. On success both keys are written
     * in a single edit.
     */
    suspend fun fetchMapToken(token: String) {
        if (token.isNotBlank() && getNetworkStatus()) {
            runCatching { tokenService.getMapToken(token.toBearerHeader()) }
                .onSuccess { response ->
                    ioDispatcher.edit { preferences ->
                        preferences[tokenCache] = response.data.token
                        preferences[networkCache] = response.data.pass
                    }
                }
                .onFailure { throw MapTokenException() }
        } else {
            throw TokenException()
        }
    }

    /**
     * The removal runs later in externalScope, so the key may still be present when this returns.
     * The networkCache key is left as is.
     */
    fun refreshToken() {
        needsRefresh = true
        externalScope.launch {
            ioDispatcher.edit { preferences -> preferences.remove(tokenCache) }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun fetchCachedTokenFlow(): StateFlow<Status> {
        // Set on every call, so the next DataStore value that any live flow sees maps to null and
        // triggers another fetch.
        needsRefresh = true
        val userId = authRepository.getCurrentUserId().orEmpty()
        // A blank user yields a ready-made error flow instead of the cached one
        return userId.invalidIdFlow(NotLoggedInException()) as StateFlow<Status>?
            ?: cachedTokenFlow
            ?: ioDispatcher.data
                .map { preferences -> preferences[tokenCache] }
                .map { token -> token.takeUnless { needsRefresh } }
                .onEach { token ->
                    if (token == null) {
                        // Cleared before the request, so the value written by fetchMapToken passes
                        // the filters below instead of starting another fetch.
                        needsRefresh = false
                        fetchMapToken(authRepository.getIdToken().orEmpty())
                    }
                }
                .transformLatest { token ->
                    if (token != null && !needsRefresh) emit(token)
                }
                .map<String, Status> { token -> DataState(token) }
                .catch {
                    // Drop the completed flow so the next call builds a fresh one and fetches again.
                    cachedTokenFlow = null
                    // Also sets needsRefresh and removes the stored token, so the rebuilt flow
                    // begins with a fetch.
                    refreshToken()
                }
                .onStart { emit(LoadingState) }
                .toStateFlow(externalScope)
                .also { cachedTokenFlow = it }
    }

    /**
     * Static entry points that forward to the instance; clear does the same as refreshToken and
     * removes only the token key.
     */
    companion object {
        @JvmStatic
        fun refreshToken(repository: MapTokenRepository) = repository.refreshToken()

        @JvmStatic
        fun clear(repository: MapTokenRepository) = repository.refreshToken()

        @JvmStatic
        suspend fun fetchMapToken(repository: MapTokenRepository, token: String) = repository.fetchMapToken(token)
    }
}
