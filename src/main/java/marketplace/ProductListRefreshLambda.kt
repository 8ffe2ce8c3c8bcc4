package marketplace

import app.renvovex.feature.homev2.main.marketplace.ProductListFragment
import app.home.event.FabResource
import app.mapstyle.ClickHandler2
import kotlin.jvm.internal.Lambda
import extensions.hide
import extensions.show

/**
 * Fragment callbacks that share one class; [index] selects the callback that runs.
 */
class ProductListRefreshLambda(
    @JvmField val fragment: ProductListFragment,
    @JvmField val index: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Indexes 0 and 1 redraw and return Unit. Any other index logs the end-of-scroll event and
     * returns true.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                updateScreen()
                Unit
            }
            1 -> {
                // Index 1 falls into the else branch of updateScreen, which is the error state.
                updateScreen()
                Unit
            }
            else -> {
                fragment.analyticTracker.logEvent(null, "marketplace end scroll")
                true
            }
        }
    }

    fun updateScreen() {
        when (index) {
            0 -> {
                // Loading: hide the error and empty views and run the shimmer.
                val swipeRefresh = fragment.binding.swipeRefresh
                // During a pull-to-refresh the control stays enabled so its indicator keeps
                // running. On any other load it is disabled, so the user cannot pull again
                // mid-load.
                if (!swipeRefresh.isRefreshing) {
                    swipeRefresh.isEnabled = false
                }
                fragment.mainViewModel.setFabResource(hiddenFab())
                fragment.binding.emptyView.root.hide()
                ProductListFragment.showList(fragment)
                fragment.binding.groupEmptyView.hide()
                val shimmer = fragment.binding.shimmer
                shimmer.show()
                shimmer.startShimmer()
            }
            else -> {
                // Error: stop the shimmer and show the retry view.
                fragment.mainViewModel.setFabResource(hiddenFab())
                val shimmer = fragment.binding.shimmer
                shimmer.stopShimmer()
                shimmer.hide()
                val emptyView = fragment.binding.emptyView
                emptyView.root.show()
                val clickHandler2 = ClickHandler2(fragment, 14)
                emptyView.retryButton.setOnClickListener(clickHandler2)
            }
        }
    }

    // The marketplace filter button, hidden while loading or after an error.
    private fun hiddenFab(): FabResource {
        val fab = ProductListDefaults.fabResource
        return FabResource(false, fab.isEnable, fab.title, fab.titleRes, fab.iconRes)
    }
}
