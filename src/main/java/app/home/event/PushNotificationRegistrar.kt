/*
 * Registers the current user's messaging token and topic subscription no more often than a
 * day-unit throttle allows, and separately saves purchase tokens; both methods swallow any failure
 * through runCatching.
 */
package app.home.event

import app.data.Collections2
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.UserRepository
import hex.Destinations
import java.util.concurrent.TimeUnit

class PushNotificationRegistrar internal constructor(
    internal val authRepository: AuthRepository,
    internal val userRepository: UserRepository,
    private val dispatcher: Any? = null
) {
    suspend fun registerPushNotifications() {
        val key = "REGISTER_PUSH_NOTIFICATION"
        if (Collections2.isThrottled(key, TimeUnit.DAYS)) {
            return
        }
        runCatching {
            // The return is non-local because runCatching is inline, so with no signed-in user the
            // method exits, onSuccess never runs and the key stays unmarked.
            val userId = authRepository.getCurrentUserId() ?: return
            userRepository.registerMessagingToken(userId, "")
            userRepository.subscribeToTopic(Destinations.Destinations)
        }.onSuccess {
            // Only remember the registration when both calls went through
            Collections2.markExecuted(key)
        }
    }

    suspend fun refreshUserData() {
        runCatching {
            userRepository.savePurchaseTokens()
        }
    }
}
