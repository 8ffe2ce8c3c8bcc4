/*
 * Suspends while the view model's userStore registers for push notifications, and does nothing
 * else.
 */
package app.home.event

import app.renvovex.feature.homev2.main.MainViewModel

class MainViewModelRefresher(
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        viewModel.run {
            userStore.registerPushNotifications()
        }
    }
}
