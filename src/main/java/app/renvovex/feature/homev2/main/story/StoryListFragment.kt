/*
 * Runs the story list tab, with the story data coming from a fragment-scoped StoryListViewModel
 * and events coming from the activity-scoped MainEventViewModel. In onViewCreated the list is
 * wired up, and then the fragment collects the UI state and two shared events. Each event is
 * consumed by resetting it to null. A scroll listener is added in onResume and removed in onStop.
 * updateLoadMoreState runs on each scroll, after each state, and once a second after resume. It
 * switches the view model's isLoadingMore flag, but only while the state is StoryListLoadedState.
 */
package app.renvovex.feature.homev2.main.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.archive.ArchiveStore
import app.belmetra.PlayerAdapter
import app.belmetra.StoryListLoadedState
import app.belmetra.StoryListStateCollector
import app.belmetra.StoryListViewBinder
import app.renvovex.feature.homev2.main.MainEventViewModel
import app.renvovex.feature.homev2.main.MainViewModel
import app.renvovex.insets.ContextContainer
import app.renvovex.insets.HiltFragmentBase
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStoryListBinding
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.home.event.FabResource
import statebinding.StateLayoutBinding
import extensions.lazyDimensionPixelSize

@AndroidEntryPoint
class StoryListFragment : HiltFragmentBase<FragmentStoryListBinding>(8) {

    /**
     * Each required child is looked up in turn, and id is moved to that child's resource just
     * before its lookup. The first null lookup therefore leaves id naming the view that was not
     * found. The TextView must be present, but it is not passed into the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoryListBinding {
        val view = inflater.inflate(2131558507, container, false)
        // Id of the view that is checked last, reported when it is missing
        var id = 2131361909
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361909)
        if (animationView != null) {
            id = 2131362232
            val contentGroup = ViewBindings.findChildViewById<Group>(view, 2131362232)
            if (contentGroup != null) {
                id = 2131362552
                val rvStoryList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362552)
                if (rvStoryList != null) {
                    id = 2131362589
                    val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, 2131362589)
                    if (shimmerLayout != null) {
                        id = 2131362677
                        val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131362677)
                        if (swipeRefreshLayout != null) {
                            id = 2131362754
                            if (ViewBindings.findChildViewById<TextView>(view, 2131362754) != null) {
                                id = 2131362808
                                val stateView = ViewBindings.findChildViewById<View>(view, 2131362808)
                                if (stateView != null) {
                                    val stateLayout = StateLayoutBinding.bind(stateView)
                                    return FragmentStoryListBinding(
                                        view as ConstraintLayout,
                                        animationView,
                                        contentGroup,
                                        rvStoryList,
                                        shimmerLayout,
                                        swipeRefreshLayout,
                                        stateLayout,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the RecyclerView lookup returns null, id still holds the value set just
        // before that lookup, so the message reports the RecyclerView's resource name and no later
        // view is checked.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** The context the story videos are played with (injected by the Hilt base). */
    @Inject
    lateinit var archiveStore: ArchiveStore

    /** The context story links are opened with (injected by the Hilt base). */
    @Inject
    lateinit var storyListDependencies: ContextContainer

    /** The stories; built with the list in StoryListViewBinder (mode 3). */
    lateinit var storyListAdapter: PlayerAdapter

    val itemSpacing: Int by lazyDimensionPixelSize(2131165829, this)

    /** The binding while the view exists, else null. */
    val viewBinding: FragmentStoryListBinding? get() = if (view != null) binding else null

    /**
     * This view model is scoped to the fragment, so its uiState and isLoadingMore belong to this
     * tab alone.
     */
    val storyListViewModel: StoryListViewModel by viewModels()

    val viewModel: StoryListViewModel get() = storyListViewModel

    /**
     * Activity-scoped, so every fragment of the same activity that asks for MainViewModel gets
     * this same instance.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Both events collected below live here, and TicketBookingListFragment collects and clears the
     * same two flows.
     */
    private val mainEventViewModel: MainEventViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()

        // viewBinding is non-null here because onResume only runs while the view exists.
        viewBinding!!.rvStoryList.setOnScrollChangeListener { _, _, _, _, _ ->
            updateLoadMoreState()
        }

        // The coroutine belongs to the view's lifecycle scope, so destroying the view cancels the
        // pending check. The check covers a list that is never scrolled, for example one shorter
        // than the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(duration = 1.seconds)

            if (!isActive) {
                return@launch
            }

            updateLoadMoreState()
        }
    }

    override fun onStop() {
        // The listener is dropped while stopped, so scroll changes until the next onResume cannot
        // switch isLoadingMore; onResume sets a new one.
        viewBinding!!.rvStoryList.setOnScrollChangeListener(null)

        // Playing videos are paused when the screen stops.
        storyListAdapter
            .refreshVisibleHolders(
                viewBinding!!.rvStoryList,
            )

        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )

        // Refresh, adapter and spacing of the list.
        StoryListViewBinder(this, 3).invoke(binding)

        // After each new state the load-more flag is checked again, because new items change
        // whether the list can still scroll down.
        collectState(storyListViewModel.uiState) {
            StoryListStateCollector(this, null).invoke(it, null)
            updateLoadMoreState()
        }

        // Navigating to the story list triggers a refresh of this list.
        // Each event is handled once and set back to null.
        collectEvents(mainEventViewModel.navigateToStoryListEvent) {
            // The event is cleared before the refresh. A collector that starts again later, for
            // example on a recreated view, then reads null instead of repeating the refresh.
            if (it != null) {
                mainEventViewModel.navigateToStoryListEvent.value = null
                storyListViewModel.refresh()
            }
        }

        // The home screen's button shares the user's story on this tab.
        collectEvents(mainEventViewModel.firstEvent) {
            if (it != null) {
                mainEventViewModel.firstEvent.value = null
                StoryListViewBinder(this, 0).invoke(null)
            }
        }
    }

    /** Pull to refresh. */
    fun refreshStories() {
        // StoryListViewModel.refresh fetches nothing in the loaded state; any other state goes
        // through loadStories.
        storyListViewModel.refresh()
    }

    /** The retry button of the error state. */
    fun retryLoadStories() {
        // loadStories reuses the repositories' cached flows. A flow that failed has set its cache
        // to null, so a retry queries Firestore again.
        storyListViewModel.loadStories()
    }

    /**
     * The home screen's button for this tab is passed on hidden (no story can be shared now).
     */
    fun clearBanner() {
        mainViewModel
            .setFabResource(
                FabResource(
                    false,
                    true,
                    2132017489,
                    2131231062,
                    4,
                ),
            )
    }

    // Loading more is paused while the list can still scroll down and resumed at its end
    fun updateLoadMoreState() {
        // A direction of 1 asks whether content remains below. At the last item it returns false,
        // so the else branch sets isLoadingMore to true; scrolling back up sets it to false.
        if (viewBinding!!.rvStoryList.canScrollVertically(1)) {
            storyListViewModel
                .uiState
                .value
                .let { state ->

                if (state !is StoryListLoadedState) {
                    // let is inline, so this return leaves updateLoadMoreState itself. During
                    // loading or error states the flag keeps its last value.
                    return
                }

                storyListViewModel
                    .isLoadingMore
                    .update {
                        false
                    }
            }
        } else {
            storyListViewModel
                .uiState
                .value
                .let { state ->

                if (state !is StoryListLoadedState) {
                    return
                }

                storyListViewModel
                    .isLoadingMore
                    .update {
                        true
                    }
            }
        }
    }
}
