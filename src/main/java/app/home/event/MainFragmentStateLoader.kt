package app.home.event

import app.renvovex.feature.homev2.main.MainFragment

class MainFragmentStateLoader(
    private val fragment: MainFragment
) {
    suspend operator fun invoke() {
        fragment.run {
            // Suspends until the session store loads, then updates menu visibility.
            updateMenuVisibility(stateMapper = viewModel.sessionStore.load())
        }
    }
}
