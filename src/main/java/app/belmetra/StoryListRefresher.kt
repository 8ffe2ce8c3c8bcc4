/*
 * A no-argument callback that re-renders a story list fragment through StoryListViewBinder and
 * then clears its banner.
 */
package app.belmetra

import app.renvovex.feature.homev2.main.story.StoryListFragment

/** [mode] 0 renders the loading state, anything else the error state. */
class StoryListRefresher(
    private val fragment: StoryListFragment,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> fragment.renderStoryListState(2)
            else -> fragment.renderStoryListState(1)
        }
    }

    private fun StoryListFragment.renderStoryListState(binderMode: Int) {
        // binding!! throws if the fragment's binding is null, so run this only while the view
        // exists.
        StoryListViewBinder(this, binderMode).invoke(binding!!)
        clearBanner()
    }
}
