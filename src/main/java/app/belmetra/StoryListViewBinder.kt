/*
 * Drives the story list screen from one (Any?) -> Unit callback chosen by mode. Every mode except
 * 0 expects the fragment's view binding as its argument; mode 0 ignores it and emits a share-story
 * dialog event instead. The error and loading renderers both empty the adapter and hide the
 * empty-state group before showing their own layout. setUpViews wires pull-to-refresh, the adapter
 * and item spacing, and stores the adapter on the fragment where the renderers reach it. Clicks on
 * a story go through openOriginalStoryLink.
 */
package app.belmetra

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.home.event.ShowPostStoryDialog
import app.renvovex.feature.homev2.main.story.StoryListFragment
import app.belmetra.StorySummary
import app.ui2.RecyclerAnimations
import browser.openInApp
import browser.showOrDownloadBrowser
import com.fondesa.recyclerviewdivider.dividerBuilder
import databinding.FragmentStoryListBinding as StoryListBinding
import flow.FlowUtils
import extensions.gone
import extensions.invisible
import extensions.visible

/**
 * [mode] selects the action: 0 shares the user's story, 1 shows the error state,
 * 2 shows the loading state, anything else sets up the list views.
 */
class StoryListViewBinder(
    private val fragment: StoryListFragment,
    private val mode: Int
)  : (Any?) -> Unit {
    /**
     * For modes other than 0, the cast throws ClassCastException if the argument is not the
     * binding.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> shareMyStory()
            1 -> renderErrorState(p1 as StoryListBinding)
            2 -> renderLoadingState(p1 as StoryListBinding)
            else -> setUpViews(p1 as StoryListBinding)
        }
    }

    /**
     * Falls back to an empty user name and an empty description list unless the current UI state
     * is a StoryListLoadedState.
     */
    private fun shareMyStory() {
        val mainViewModel = fragment.mainViewModel
        val loadStoryListState = fragment.storyListViewModel.uiState.value
        val storyListUiState = fragment.storyListViewModel.uiState.value
        FlowUtils.emitEvent(
            mainViewModel.mutableSystemEvent,
            ShowPostStoryDialog(
                (loadStoryListState as? StoryListLoadedState)?.userName ?: "",
                (storyListUiState as? StoryListLoadedState)?.postStoryDescriptions
                    ?: listOf<String>()
            )
        )
        fragment.analyticTracker.logEvent(null, "share my story")
    }

    /**
     * Stops the refresh spinner and the shimmer before showing the error layout; the retry
     * listener is set again each time this runs.
     */
    private fun renderErrorState(binding: StoryListBinding) {
        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.invisible()
        val shimmerLayout = binding.shimmerLayout
        shimmerLayout.stopShimmer()
        shimmerLayout.gone()
        binding.animationEmpty.cancelAnimation()
        binding.groupEmpty.gone()
        fragment.storyListAdapter.submitList(emptyList())
        val layoutError = binding.layoutError
        layoutError.root.visible()
        layoutError.buttonRetry.setOnClickListener { fragment.retryLoadStories() }
    }

    private fun renderLoadingState(binding: StoryListBinding) {
        binding.layoutError.root.gone()
        fragment.storyListAdapter.submitList(emptyList())
        binding.animationEmpty.cancelAnimation()
        binding.groupEmpty.gone()
        val shimmerLayout = binding.shimmerLayout
        shimmerLayout.visible()
        shimmerLayout.startShimmer()
        val swipeRefreshLayout = binding.swipeRefreshLayout
        // Keep the list visible while a pull-to-refresh is running.
        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.invisible()
        }
    }

    /**
     * The renderers submit to fragment.storyListAdapter, which is assigned here, so this set-up
     * should run before them.
     */
    private fun setUpViews(binding: StoryListBinding) {
        binding.swipeRefreshLayout.setOnRefreshListener { fragment.refreshStories() }
        val storyVideoPlayerFactory = fragment.archiveStore
        val adapter = PlayerAdapter(storyVideoPlayerFactory) { story ->
            openOriginalStoryLink(fragment, story)
        }
        // PREVENT_WHEN_EMPTY delays restoring the saved scroll position until the adapter has
        // items, so restoration waits for stories to load.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        fragment.storyListAdapter = adapter
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        val context = fragment.requireContext()
        // Spacing between the stories and at both ends of the list.
        val itemDecoration = context.dividerBuilder().asSpace().size(fragment.itemSpacing)
            .showFirstDivider().showLastDivider().build()
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.addItemDecoration(itemDecoration)
        RecyclerAnimations.disableChangeAnimations(recyclerView)
    }
}

/** Opens the story's original link in the matching social app when possible, else in a browser. */
fun openOriginalStoryLink(fragment: StoryListFragment, story: StorySummary) {
    val storyLinkUseCase = fragment.storyListDependencies
    val link = story.originalStoryUrl
    val context = storyLinkUseCase.context
    // Matching is a case-insensitive substring test checked in order: Instagram, then TikTok, then
    // Facebook. A URL containing both "tiktok" and "facebook" therefore opens through the TikTok
    // branch.
    if (link.contains("instagram", ignoreCase = true)) {
        openInApp(context, link, null, "com.instagram.android", "com.instagram.lite")
    } else if (link.contains("tiktok", ignoreCase = true)) {
        openInApp(context, link, null, "com.ss.android.ugc.trill", "com.zhiliaoapp.musically.go")
    } else if (link.contains("facebook", ignoreCase = true)) {
        openInApp(
            context,
            link,
            Uri.parse("fb://facewebmodal/f?href=$link"),
            "com.facebook.katana",
            "com.facebook.lite"
        )
    } else {
        context.showOrDownloadBrowser(link)
    }
    // Logged after every branch, with the story id as the only parameter.
    fragment.analyticTracker.logEvent(mapOf("story_id" to story.id), "open original story link")
}
