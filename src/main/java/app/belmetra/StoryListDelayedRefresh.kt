/*
 * Suspends for 500 ms, then has the fragment update its load-more state.
 */
package app.belmetra

import app.renvovex.feature.homev2.main.story.StoryListFragment
import kotlinx.coroutines.delay

suspend fun delayedRefresh(fragment: StoryListFragment) {
    delay(500)
    fragment.updateLoadMoreState()
}
