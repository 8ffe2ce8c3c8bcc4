/*
 * Shows the home page's adventure list. On view creation, a setup callback receives the binding,
 * then the view model's screen state is rendered through FragmentStateObserver. Three one-shot
 * events from the activity-scoped MainEventViewModel are also handled: a reset empties both
 * adapters, an adventure event runs the new-plan snackbar callback, and a trigger forces the view
 * model to reload. Each event value is set back to null before it is acted on, so a later
 * collection does not see it again. The layout binding is built by hand and fails with the name of
 * the first required child view it cannot find.
 */
package app.renvovex.feature.homev2.main.adventure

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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import statebinding.StateLayoutBinding as ToolbarBinding
import app.renvovex.insets.HiltFragmentBase
import extensions.lazyDimension
import zenbera.AdventureCardClickHandler
import zenbera.AdventureSummary
import zenbera.FragmentStateObserver
import zenbera.ZenbeRaAdapter as AdventureListAdapter
import zenbera.ZenbeRaCallback

/**
 * The list of adventures shown on the home page.
 */
@AndroidEntryPoint
class ZenbeRaFragment : HiltFragmentBase<AdventureListBinding>(6) {

    /** Built by ZenbeRaCallback.ViewSetup when the view is created. */
    lateinit var zenbeRaAdapter: AdventureListAdapter

    val itemSpacing by lazyDimension(2131165829, this)

    val zenbeRaViewModel: ZenbeRaViewModel by viewModels()
    /**
     * Another name for zenbeRaViewModel, so both names reach the same fragment-scoped instance.
     */
    val viewModel: ZenbeRaViewModel get() = zenbeRaViewModel
    /**
     * Activity-scoped, so this instance is shared with the activity and any other fragment that
     * asks for it there.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    private val mainEventViewModel: MainEventViewModel by activityViewModels()

    /**
     * Created with the fragment rather than with its view, so it outlives view recreation;
     * clearLists empties it whether or not the card adapter exists.
     */
    val placeholderAdapter = TextListAdapter<String>(2131558511)

    /** One column of cards. */
    val spanCount: Int = 1

    /** The binding while the view exists, null otherwise. */
    val _binding: AdventureListBinding? get() = runCatching { binding }.getOrNull()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any collector below starts, so the card adapter is set up before the first
        // state or event arrives.
        val setUpViews: (AdventureListBinding) -> Unit = ZenbeRaCallback.ViewSetup(this)
        setUpViews(binding!!)

        // Each UiState is rendered by a new FragmentStateObserver bound to this fragment.
        collectState(zenbeRaViewModel.tokenLoadUiState, true) { state -> FragmentStateObserver(this, null).invoke(state, null) }

        // Observe MainEvents
        collectEvents(mainEventViewModel.resetEvents) { if (it != null) { mainEventViewModel.resetEvents.value = null; clearLists() } }
        // Clears the event before running the new-plan callback, so a repeat collection does not
        // open it twice.
        collectEvents(mainEventViewModel.adventureEvents) { if (it != null) { mainEventViewModel.adventureEvents.value = null; openAdventureRoute() } }
        // Passing true skips the view model's branch that keeps an existing LoadedState, so the
        // token and the list are fetched again.
        collectEvents(mainEventViewModel.triggerFlow) { if (it != null) { mainEventViewModel.triggerFlow.value = null; zenbeRaViewModel.loadAdventures(true) } }
    }

    /** A tap on a card opens the dialog or screen for its adventure's status. */
    fun onAdventureSelected(item: Any) = AdventureCardClickHandler(this, 1).invoke(item as AdventureSummary)

    /** The card's map button opens the destination's map preview. */
    fun onOpenPreview(item: Any) = AdventureCardClickHandler(this, 0).invoke(item as AdventureSummary)

    /** Ends a pull-to-refresh that is still showing. */
    fun onRefresh() {
        // After the view is destroyed _binding is null, so a late call does nothing instead of
        // throwing.
        _binding?.swipeRefresh?.isRefreshing = false
    }

    /** Empties both lists. */
    fun resetAdapters() = clearLists()

    /** The FAB asks for a new plan: refused while an adventure is planned or running. */
    private fun openAdventureRoute() {
        ZenbeRaCallback.SnackbarNewPlan(this).invoke(Unit)
    }

    private fun clearLists() {
        // The guard lets resetAdapters run before the view setup has created the adapter, where
        // reading the lateinit field would throw UninitializedPropertyAccessException.
        if (::zenbeRaAdapter.isInitialized) zenbeRaAdapter.submitList(emptyList())
        placeholderAdapter.submitList(emptyList())
    }

    // Binds the required child views and names the first one that is missing.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdventureListBinding {
        // attachToRoot is false, so the container only supplies layout params; the fragment
        // attaches the view later.
        val view = inflater.inflate(2131558503, container, false)
        // id is always set to the view about to be looked up, so after a failed lookup it names
        // that view. For example, if the group is absent, id already holds the group's id when
        // control reaches the throw.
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
                                    // The included toolbar layout is bound separately and kept as
                                    // a nested binding.
                                    val toolbarBinding = ToolbarBinding.bind(toolbarView)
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
        // getResourceName gives the full package:type/entry name, which makes the message easier
        // to trace than the raw integer.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
