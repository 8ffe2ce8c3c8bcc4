/*
 * Wraps Firebase Auth behind StateFlows and suspend calls. Each observe method builds its flow
 * from auth-state changes once, caches it in a field and returns that same instance on later
 * calls. Each flow emits LoadingState first, then SuccessState values, and turns any upstream
 * failure into an ErrorState built by the logger. Sign-in checks connectivity, signs in with a
 * Google credential and then stores the sign-in time in the DataStore, which the profile flow
 * reads back. The aliases delegate to getIdToken, getCurrentUserId, observeUserSession or
 * observeUserProfile. Account deletion runs UserAccountDeleter and signs out on success or on an
 * ErrorResult.
 */
package app.renvovex.core.data.repository

import analytics.Analytics
import tracking.CrashlyticsWrapper
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.renvovex.core.data.api.service.UserService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import app.flow2.ErrorReporter
import app.flow2.ErrorResult
import common.ErrorState
import app.flow2.LoadingState
import common.SuccessState
import app.flow2.TokenException
import app.flow2.TimeoutRunner
import common.safeCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class AuthRepository(
    val context: Context,
    private val preferences: DataStore<Preferences>,
    private val externalScope: CoroutineScope,
    val firebaseAuth: FirebaseAuth,
    val userService: UserService,
    @JvmField val errorFactory: Analytics,
    val logger: ErrorReporter,
    @JvmField val crashReporter: CrashlyticsWrapper
) {

    /**
     * Holds the epoch-millisecond time of the last successful sign-in. signInWithToken writes it
     * and observeUserProfile pairs it with the current uid.
     */
    @JvmField val signInTimestampKey = longPreferencesKey("sign_in_timestamp")
    /** The preferences store under the name the auth start screen reads (its sign-in timestamp). */
    val store: DataStore<Preferences> get() = preferences
    /**
     * These stay null until the matching observe method first runs; from then on that method
     * returns the stored flow instead of building a new one.
     */
    var userProfileFlow: StateFlow<Any>? = null
    var authStateFlow: StateFlow<Any>? = null
    var sessionFlow: StateFlow<Any>? = null
    var cachedFlow: StateFlow<Any>? = null

    fun observeUserProfile(): StateFlow<Any> {
        if (userProfileFlow == null) {
            userProfileFlow = observeAuthState(firebaseAuth)
                .map { it.currentUser?.uid }
                .flatMapLatest { uid -> preferences.data.map { prefs -> uid to prefs[signInTimestampKey] } }
                .map<Pair<String?, Long?>, Any> { SuccessState(it) }
                .catch { th -> emit(ErrorState(logger.create(th.message.orEmpty(), th))) }
                .onStart { emit(LoadingState) }
                .toStateFlow(externalScope)
        }
        return userProfileFlow!!
    }

    fun observeAuthState(): StateFlow<Any> {
        if (authStateFlow == null) {
            authStateFlow = observeAuthState(firebaseAuth)
                .map { it.currentUser }
                .map<Any?, Any> { user -> SuccessState(user != null) }
                .catch { th -> emit(ErrorState(logger.create(th.message.orEmpty(), th))) }
                .onStart { emit(LoadingState) }
                .toStateFlow(externalScope)
        }
        return authStateFlow!!
    }

    fun observeUserSession(): StateFlow<Any> {
        if (sessionFlow == null) {
            sessionFlow = observeAuthState(firebaseAuth)
                .map { it.currentUser }
                .flatMapLatest { user -> flow { emit(user?.getIdToken(false)?.await()?.token) } }
                .map<String?, Any> { SuccessState(it) }
                .catch { th -> emit(ErrorState(logger.create(th.message.orEmpty(), th))) }
                .onStart { emit(LoadingState) }
                .toStateFlow(externalScope)
        }
        return sessionFlow!!
    }

    suspend fun getAuthToken(): String? = getIdToken()

    suspend fun currentToken(): String? = getIdToken()

    suspend fun runOnIoDispatcher(): String? = getIdToken()

    fun observeSession(): StateFlow<Any> = observeUserSession()

    fun observeUser(): StateFlow<Any> = observeUserProfile()

    fun userChanges(): StateFlow<Any> = observeUserProfile()

    suspend fun getIdToken(): String? {
        return withContext(Dispatchers.IO) {
            // Returns null when no user is signed in, without calling Firebase for a token.
            firebaseAuth.currentUser?.getIdToken(false)?.await()?.token
        }
    }

    suspend fun signInWithToken(idToken: String) {
        try {
            // A failing connectivity lookup counts as being offline.
            val isNetwork = runCatching {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
                // Both requireNotNull calls throw when there is no active network or no
                // capabilities for it, and runCatching turns that into false.
                val activeNetwork = requireNotNull(manager.activeNetwork)
                val networkCapabilities = requireNotNull(manager.getNetworkCapabilities(activeNetwork))
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }.getOrDefault(false)
            if (!isNetwork) {
                // Being offline fails with a TokenException, which the catch block wraps and
                // rethrows without recording it in the crash reporter.
                throw TokenException(null, null)
            }
            firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null)).await()
            // The timestamp write runs on the external scope, so sign-in returns without waiting
            // for it and the write is not tied to the caller's coroutine.
            externalScope.launch {
                preferences.edit { it[signInTimestampKey] = System.currentTimeMillis() }
            }
        } catch (e: Throwable) {
            val error = logger.create("User sign in error", e)
            if (e !is TokenException) {
                crashReporter.record(error)
            }
            // Every failure, including the offline case, reaches the caller as the error built by
            // logger.create rather than as the original throwable.
            throw error
        }
    }

    fun getCurrentUserId(): String? {
        return firebaseAuth.currentUser?.uid
    }

    fun currentUserId(): String? = getCurrentUserId()

    fun getUserId(): String? = getCurrentUserId()

    fun getUserUid(): String? = getCurrentUserId()

    suspend fun deleteAccount() {
        safeCall { UserAccountDeleter(this).invoke(TimeoutRunner) }
            .onFailure { exception ->
                val exceptionFactory = logger.create("Can not delete user account", exception)
                // An unauthorized user is only signed out locally.
                if (exceptionFactory is ErrorResult) {
                    firebaseAuth.signOut()
                    return@onFailure
                }
                if (exception !is TokenException) {
                    crashReporter.record(exceptionFactory)
                }
                // Throwing here propagates out of deleteAccount, so the user stays signed in.
                throw exceptionFactory
            }
            .onSuccess {
                // A non-zero response code counts as a failure and is thrown without being
                // recorded in the crash reporter.
                if (it.code != 0) {
                    throw ResponseException(null, null)
                }
                firebaseAuth.signOut()
            }
    }
}
