package app.renvovex.service.messaging

import kotlinx.coroutines.CoroutineScope

/**
 * Registers the device's current messaging token on the signed-in user's document. The repository
 * reads the token itself (an empty token argument), so the new token passed to onNewToken is not
 * needed here. Nothing happens while nobody is signed in; a failed registration is dropped, and the
 * daily registration tries again.
 */
class TokenRefreshAction(private val service: CloudMessagingService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userId = service.authRepository.getCurrentUserId() ?: return
        runCatching { service.userRepository.registerMessagingToken(userId, "") }
    }
}
