/*
 * Hosts the onboarding steps as pages of a pager that only code can move, driven by
 * MainViewModel.currentStepFlow. The six step view models are created for this fragment through
 * the activity's factory and exposed under the names the step handlers use. onCreate registers the
 * back callback and the three result listeners for the search, filter and sort sheets.
 * onViewCreated builds the pager and starts the collectors, each pairing the current step with one
 * step's state and passing it to a handler that updates the toolbar, buttons or pages.
 */
package app.renvovex.feature.onboardingv2.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.onboarding.ui.injectFromActivity
import navigation.Navigator
import app.calendar.DestinationAction
import app.calendar.TabPagerAdapter
import app.flow.StateWrapper
import app.mapstyle.BundleResultListener
import app.mapstyle.ClickHandler2
import app.renvovex.core.data.repository.ThrottledFlowCollector
import app.renvovex.feature.onboardingv2.viewmodel.DownloadResourceViewModel
import app.renvovex.feature.onboardingv2.viewmodel.MainViewModel
import app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel
import app.renvovex.feature.onboardingv2.viewmodel.SelectDateViewModel
import app.renvovex.feature.onboardingv2.viewmodel.SelectDestinationViewModelV2
import app.renvovex.feature.onboardingv2.viewmodel.SelectRouteViewModel
import app.onboarding.ui.ButtonElevationUpdater as LoadingStateHandler
import app.onboarding.ui.DateSelectionHandler
import app.onboarding.ui.DestinationSelectionHandler as DestinationResultHandler
import app.onboarding.ui.FilterButtonUpdater
import app.onboarding.ui.OnboardingBackCallback
import app.onboarding.ui.PeakAndRouteLoader as RouteStateHandler
import app.onboarding.ui.ReviewStateHandler
import app.onboarding.ui.StatusUpdateHandler
import app.onboarding.ui.applyConstraintLayoutInsets
import app.onboarding.ui.collectWithLifecycle
import app.onboarding.ui.onDestinationsLoaded
import app.ui2.BaseFragment
import dispatch.DispatchingCallback
import common.combineFlowPair
import dagger.hilt.android.AndroidEntryPoint
import navigation.BindingLambda
import databinding.ViewBindingHolder
import app.viewmodel.ViewModelScopes
import utils.CommonUtils
import kotlinx.coroutines.flow.Flow
import app.onboarding.ui.DestinationSelectionHandler
import app.onboarding.ui.DownloadStateHandler
import app.onboarding.ui.PeakAndRouteLoader

/**
 * Hilt entry point whose dependencies are still injected from the activity in onAttach.
 */
@AndroidEntryPoint
class MainFragment : BaseFragment<ViewBindingHolder>() {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: TabPagerAdapter

    /**
     * Each delegate creates its view model lazily on first access, through
     * defaultViewModelProviderFactory below, so none may be touched before the fragment is
     * attached, because that getter calls requireActivity().
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val selectDestinationVmV2: SelectDestinationViewModelV2 by viewModels()
    private val selectDateViewModel: SelectDateViewModel by viewModels()
    private val selectRouteViewModel: SelectRouteViewModel by viewModels()
    private val downloadResourceViewModel: DownloadResourceViewModel by viewModels()
    private val reviewVm: ReviewViewModel by viewModels()
    /**
     * Returned as destinationId at the end of the class.
     */
    private val containerId = 2131362362
    /**
     * Exposed as a plain public field so other classes can reach the callback, for example to
     * toggle isEnabled.
     */
    @JvmField
    val backPressedCallback = OnboardingBackCallback(this)
    /**
     * Always true; shouldAdjustSystemBars returns it.
     */
    private val backStackEnabled = true

    // The step view models under the names the step handlers and listeners use (the pages share
    // them: their owner is this fragment).
    val viewModel: MainViewModel get() = mainViewModel
    val selectDestinationViewModel: SelectDestinationViewModelV2 get() = selectDestinationVmV2
    val dateViewModel: SelectDateViewModel get() = selectDateViewModel
    val routeViewModelDelegate: SelectRouteViewModel get() = selectRouteViewModel
    val downloadViewModelDelegate: DownloadResourceViewModel get() = downloadResourceViewModel
    val reviewViewModel: ReviewViewModel get() = reviewVm

    // This fragment has no component of its own: its view models (shared with the step pages) are
    // built by the activity's view-model factory, and its reporters come from the activity.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.activityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Runs on every attach, before onCreate, so injected members are ready by the time the
     * listeners and collectors start.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must follow super.onAttach, since requireActivity() throws while the fragment is not
        // attached.
        injectFromActivity(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as owner keeps the callback active only while the fragment is at least
        // STARTED and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Registered in onCreate so a result sent while the sheet was on top reaches this fragment
        // when it comes back; the three keys each get their own DestinationResultHandler variant,
        // 0, 1 and 2.
        ViewModelScopes.setResultListener(
            this,
            "search_destinations",
            BundleResultListener(2, DestinationResultHandler(this, 0)),
        )
        ViewModelScopes.setResultListener(
            this,
            "filter_destinations",
            BundleResultListener(1, DestinationResultHandler(this, 1)),
        )
        ViewModelScopes.setResultListener(
            this,
            "sort_destinations",
            BundleResultListener(3, DestinationResultHandler(this, 2)),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the window insets to the root layout before the toolbar and pager are wired.
        binding.applyConstraintLayoutInsets()

        binding.toolbar.setNavigationOnClickListener(ClickHandler2(this, 20))
        binding.toolbar.setOnMenuItemClickListener(DispatchingCallback(this, 7))

        // The adapter is created with this fragment, and the pager is given it within the same
        // block, so it is set before any step is collected.
        pagerAdapter = TabPagerAdapter(this).also { adapter ->
            binding.pager.adapter = adapter
            // With swiping off, the page changes only when the step collector moves the pager.
            binding.pager.isUserInputEnabled = false
            // Keep every step page alive
            binding.pager.offscreenPageLimit = DestinationAction.entries.size
        }

        // The step shows its page, its title and, on the first step, the search, filter and sort
        // buttons.
        collectWithLifecycle(mainViewModel.currentStepFlow, true) { step ->
            BindingLambda(13, step, this).invoke(binding)
        }

        // Collected with no step pairing, so the filter button tracks the destination UI state on
        // every step.
        collectWithLifecycle(selectDestinationVmV2.uiStateFlow, true, FilterButtonUpdater(this, null))
        // Each emission pairs the latest value of the wrapped step flow with the latest
        // destinations state; the lambda treats it as a Pair of Boolean and StateWrapper.
        collectWithLifecycle(
            ThrottledFlowCollector(mainViewModel.currentStepFlow, 26)
                .combineFlowPair(selectDestinationVmV2.destinations),
            true,
        ) { onDestinationsLoaded(it as Pair<Boolean, StateWrapper>) }

        // Same pattern for the date step: the wrapped step value paired with the date state,
        // handled by DateSelectionHandler.
        collectWithLifecycle(
            ThrottledFlowCollector(mainViewModel.currentStepFlow, 25)
                .combineFlowPair(selectDateViewModel.dateStateFlow),
            true,
            DateSelectionHandler(this, null),
        )

        // The route step needs two sources: the pair of step and place state is combined with the
        // route state into a Triple for RouteStateHandler.
        val placeStateFlow = selectRouteViewModel.placeStateFlow
        val routeStateFlow = selectRouteViewModel.routeStateFlow
        collectWithLifecycle(
            ThrottledFlowCollector(mainViewModel.currentStepFlow, 28)
                .combineFlowPair(placeStateFlow)
                .combineFlowWithSecond(routeStateFlow),
            true,
            RouteStateHandler(this, null),
        )

        // The download state, paired with the wrapped step, goes to ReviewStateHandler, not to a
        // download-named handler.
        val uiStateFlow = downloadResourceViewModel.uiStateFlow
        collectWithLifecycle(
            ThrottledFlowCollector(mainViewModel.currentStepFlow, 27).combineFlowPair(uiStateFlow),
            true,
            ReviewStateHandler(this, null),
        )

        // The shared event flow of ReviewViewModel, paired with the wrapped step, feeds
        // StatusUpdateHandler.
        val reviewEventFlow = reviewVm.eventFlowShared
        collectWithLifecycle(
            ThrottledFlowCollector(mainViewModel.currentStepFlow, 29).combineFlowPair(reviewEventFlow),
            true,
            StatusUpdateHandler(this, null),
        )

        // Unlike the collectors above, this one combines the raw step flow, not a
        // ThrottledFlowCollector, with the three loading flows, in the order destination, date,
        // route, giving four values for LoadingStateHandler.
        val step3 = mainViewModel.currentStepFlow
        collectWithLifecycle(
            step3.combineFlowPair(selectDestinationVmV2.loadingStateFlow)
                .combineFlowWithSecond(selectDateViewModel.loadingStateFlow)
                .combineFlowWithOther(selectRouteViewModel.loadingStateFlow),
            true,
            LoadingStateHandler(this, null),
        )

        reviewVm
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ViewBindingHolder {
        // Passing false leaves attaching the root view to the fragment machinery.
        return ViewBindingHolder.inflate(inflater, parent, false)
    }

    fun setToolbarSubtitle(subtitle: String) {
        binding.toolbar.subtitle = subtitle
    }

    /**
     * findItem returns null when the menu has no such item, and then nothing is changed.
     */
    fun setFilterItemVisible(visible: Boolean) {
        val filterItem = binding.toolbar.menu.findItem(2131361863)
        filterItem?.isVisible = visible
    }

    /**
     * Always true, via backStackEnabled.
     */
    override fun shouldAdjustSystemBars() = backStackEnabled

    /**
     * Reports containerId as this screen's destination id.
     */
    override val destinationId: Int get() = containerId
}

/** The latest pair with the latest value of other, as a Triple (CommonUtils.combineFlowWithSecond). */
private fun Flow<*>.combineFlowWithSecond(other: Flow<*>): Flow<Any?> =
    CommonUtils.combineFlowWithSecond(this, other)

/** The latest triple with the latest value of other (CommonUtils.combineWithFourth). */
private fun Flow<*>.combineFlowWithOther(other: Flow<*>): Flow<Any?> =
    CommonUtils.combineWithFourth(this, other)
