package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

suspend fun collectAuthState(authRepository: AuthRepository) {
    // handleAuthState receives authRepository together with each value passed to this lambda.
    observeAuthState(authRepository.firebaseAuth).map { it.currentUser?.uid }.collect { value ->
        handleAuthState(authRepository, value)
    }
}

/**
 * The signed-in user's id becomes the analytics user id and the Crashlytics user identifier; no
 * user gives an empty id, as SessionTokenSaveContinuation does.
 */
private fun handleAuthState(authRepository: AuthRepository, userId: String?) {
    authRepository.errorFactory.firebaseAnalytics.setUserId(userId.orEmpty())
    authRepository.crashReporter.setUserIdentifier(userId.orEmpty())
}
