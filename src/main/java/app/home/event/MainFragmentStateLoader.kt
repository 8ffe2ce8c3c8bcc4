package app.home.event

import app.renvovex.feature.homev2.main.MainFragment

class MainFragmentStateLoader(
    private val fragment: MainFragment
) {
    suspend operator fun invoke() {
        fragment.run {
            // Suspends until the flags are loaded and stored, then updates menu visibility; a
            // failed load keeps the stored flags. Later config changes update it again.
            runCatching { useCaseHolder.load(listOf("feature_flag_home_tab")) }
            useCaseHolder.observe().collect { visibility ->
                @Suppress("UNCHECKED_CAST")
                updateMenuVisibility(visibility as Map<Int, Boolean>)
            }
        }
    }
}
