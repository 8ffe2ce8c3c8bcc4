/*
 * Bundles screen-state transitions as callable objects. Each subclass captures the fragment and a
 * receiver lambda, and invoke runs that lambda with the fragment as receiver, so _binding,
 * onRefresh and resetAdapters resolve against it. RefreshState hides the error view and starts the
 * shimmer, while NoInternetState stops the shimmer and shows the error view.
 */
package zenbera

import app.renvovex.feature.homev2.main.adventure.ZenbeRaFragment
import extensions.hide
import ui.resetRefresh
import extensions.show

/**
 * Updates run as extensions of the fragment, just as ZenbeRaCallback actions do.
 */
sealed class AdventureStateUpdater(
    private val fragment: ZenbeRaFragment,
    private val update: ZenbeRaFragment.() -> Unit,
) : () -> Unit {
    override fun invoke() = fragment.update()

    class RefreshState(fragment: ZenbeRaFragment) : AdventureStateUpdater(fragment, {
        // Every _binding!! throws if the fragment's view binding is null, so invoke only while the
        // view exists.
        AdventureViewBinder.RefreshReset.invoke(_binding!!)
        onRefresh()
        _binding!!.errorState.root.hide()
        resetAdapters()
        withBinding(AdventureViewBinder.EmptyReset)
        val shimmer = _binding!!.shimmer
        shimmer.show()
        shimmer.startShimmer()
    })

    class NoInternetState(fragment: ZenbeRaFragment) : AdventureStateUpdater(fragment, {
        _binding!!.swipeRefresh.apply {
            isRefreshing = false
            resetRefresh()
        }

        onRefresh()
        _binding!!.shimmer.apply {
            stopShimmer()
            hide()
        }
        withBinding(AdventureViewBinder.EmptyReset)
        resetAdapters()

        _binding!!.errorState.apply {
            root.show()
            // Retry reloads with the same true flag that the swipe-refresh listener passes.
            retryButton.setOnClickListener { zenbeRaViewModel.loadAdventures(true) }
        }
    })
}
