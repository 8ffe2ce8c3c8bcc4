// First-commit members of DispatchingCallback that can't compile, left out of the build
// (excluded-sources.local, README): onRefresh cases 4-6 (home tabs' pull-to-refresh) call
// feedback.RefreshFeedback, a class that exists nowhere in the tree and in no served library;
// nothing builds DispatchingCallback with these types (the tabs install their own listeners).
package dispatch

import app.renvovex.feature.homev2.main.adventure.ZenbeRaFragment
import app.renvovex.feature.homev2.main.marketplace.ProductListFragment
import app.renvovex.feature.homev2.main.story.StoryListFragment
import feedback.RefreshFeedback

abstract class DispatchingCallbackAside(val type: Int, val payload: Any?) {
    fun onRefresh() {
        when (this.type) {
            4 -> {
                val listFragment: ZenbeRaFragment = this.payload as ZenbeRaFragment
                RefreshFeedback.onRefresh(listFragment.requireContext())
                listFragment.viewModel.loadAdventures(false)
            }

            5 -> {
                val listFragment2: ProductListFragment = this.payload as ProductListFragment
                RefreshFeedback.onRefresh(listFragment2.requireContext())
                listFragment2.viewModel.refresh()
            }

            6 -> {
                val listFragment3: StoryListFragment = this.payload as StoryListFragment
                RefreshFeedback.onRefresh(listFragment3.requireContext())
                listFragment3.viewModel.refresh()
            }
        }
    }
}
