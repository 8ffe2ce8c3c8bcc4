/*
 * Wraps reusable binding operations as singleton function objects. RefreshReset resets the
 * swipe-refresh only while it is not refreshing, and EmptyReset pauses the empty-state animation
 * and hides its group.
 */
package zenbera

import databinding.AdventureListBinding
import extensions.hide
import ui.resetRefresh

sealed class AdventureViewBinder(val applyBinding: (AdventureListBinding) -> Unit) :
    (AdventureListBinding) -> Unit {

    override fun invoke(binding: AdventureListBinding) = applyBinding(binding)

    data object RefreshReset : AdventureViewBinder({ binding ->
        if (!binding.swipeRefresh.isRefreshing) binding.swipeRefresh.resetRefresh()
    })

    data object EmptyReset : AdventureViewBinder({ binding ->
        binding.emptyStateView.pauseAnimation()
        binding.groupEmptyAdventures.hide()
    })
}
