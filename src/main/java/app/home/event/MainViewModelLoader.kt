/*
 * Loading only asks the view model's user store to refresh user data.
 */
package app.home.event

import app.renvovex.feature.homev2.main.MainViewModel

class MainViewModelLoader(
    private val viewModel: MainViewModel
) {
    suspend fun load() {
        viewModel.userStore.refreshUserData()
    }
}
