package app.renvovex.feature.homev2.main.adventure

import adventure.AdventureListAdapter
import adventure.AdventureListUiState
import adventure.AdventureRoute
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.renvovex.feature.homev2.main.MainEventViewModel
import app.renvovex.feature.homev2.main.MainViewModel
import app.ui2.TextListAdapter
import databinding.AdventureListBinding
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import statebinding.StateLayoutBinding as ToolbarBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.navigationCommand
import app.renvovex.insets.HiltFragmentBase
import extensions.lazyDimension

/**
 * The list of adventures shown on the home page.
 */
@AndroidEntryPoint
class ZenbeRaFragment : HiltFragmentBase<AdventureListBinding>() {

    @Inject
    lateinit var zenbeRaAdapter: AdventureListAdapter

    val itemSpacing by lazyDimension(2131165829, this)

    val zenbeRaViewModel: ZenbeRaViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val mainEventViewModel: MainEventViewModel by activityViewModels()

    private val placeholderAdapter = TextListAdapter<String>(2131558511)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val setUpViews: (AdventureListBinding) -> Unit = { viewBinding ->
            viewBinding.rvAdventures.adapter = zenbeRaAdapter
            viewBinding.swipeRefresh.setOnRefreshListener { zenbeRaViewModel.loadMapboxToken(true) }
        }
        // binding is non-null only while the view exists, so this must run from onViewCreated and
        // not earlier.
        setUpViews(binding!!)

        collectLatestWhileStarted(zenbeRaViewModel.tokenLoadUiState, true) { state -> onUiStateChanged(state) }

        // Observe MainEvents
        collectStateFlowWhileStarted(mainEventViewModel.resetEvents) { clearLists() }
        collectWhileStarted(mainEventViewModel.adventureEvents) { openAdventureRoute() }
    }

    /**
     * Handles updating the UI in response to state changes.
     *
     * @param state the new state.
     */
    private fun onUiStateChanged(state: AdventureListUiState) {
        val binding = binding!!
        // Every new state ends the refresh spinner, including Loading and Error.
        binding.swipeRefresh.isRefreshing = false
        // The shimmer runs only while Loading, and any other state stops it.
        if (state is AdventureListUiState.Loading) binding.shimmer.startShimmer() else binding.shimmer.stopShimmer()
        // Only Loaded replaces the items. Loading and Error leave the previous list on screen.
        if (state is AdventureListUiState.Loaded) zenbeRaAdapter.submitList(state.adventures)
    }

    private fun openAdventureRoute() {
        mainViewModel.navigate(navigationCommand(AdventureRoute))
    }

    private fun clearLists() {
        // A reset empties both adapters so no items from before the reset remain.
        zenbeRaAdapter.submitList(emptyList())
        placeholderAdapter.submitList(emptyList())
    }

    // Binds the required child views and names the first one that is missing.
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdventureListBinding {
        val view = inflater.inflate(2131558503, container, false)
        // id always holds the view being looked up next, so when a lookup returns null the
        // exception can name the first missing view, not the last one checked.
        var id = 2131361909
        val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361909)
        if (lottieView != null) {
            id = 2131362233
            val group = ViewBindings.findChildViewById<Group>(view, 2131362233)
            if (group != null) {
                id = 2131362540
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362540)
                if (recyclerView != null) {
                    id = 2131362589
                    val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, 2131362589)
                    if (shimmerLayout != null) {
                        id = 2131362677
                        val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131362677)
                        if (swipeRefreshLayout != null) {
                            id = 2131362754
                            val textView = ViewBindings.findChildViewById<TextView>(view, 2131362754)
                            if (textView != null) {
                                id = 2131362808
                                val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362808)
                                if (toolbarView != null) {
                                    // The toolbar is an included layout and gets its own binding
                                    // from the found view.
                                    val toolbarBinding = ToolbarBinding.bind(toolbarView)
                                    // The root is cast to ConstraintLayout, so a layout with
                                    // another root type fails here with ClassCastException.
                                    return AdventureListBinding(
                                        view as ConstraintLayout, lottieView, group, recyclerView, shimmerLayout,
                                        swipeRefreshLayout, textView, toolbarBinding
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent. The view's own resources turn the ID
        // into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
