package app.renvovex.feature.onboardingv2.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.z_2
import androidx.fragment.app.viewModels
import app.calendar.DestinationAction
import app.calendar.TabPagerAdapter
import app.mapstyle.BundleResultListener
import app.mapstyle.ClickHandler2
import app.renvovex.core.data.repository.ThrottledFlowCollector
import app.renvovex.feature.onboardingv2.viewmodel.DownloadResourceViewModel
import app.renvovex.feature.onboardingv2.viewmodel.MainViewModel
import app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel
import app.renvovex.feature.onboardingv2.viewmodel.SelectDateViewModel
import app.renvovex.feature.onboardingv2.viewmodel.SelectDestinationViewModelV2
import app.renvovex.feature.onboardingv2.viewmodel.SelectRouteViewModel
import app.onboarding.ui.DateSelectionHandler
import app.onboarding.ui.DestinationResultHandler
import app.onboarding.ui.DestinationSelectionHandler
import app.onboarding.ui.DownloadStateHandler
import app.onboarding.ui.LoadingStateHandler
import app.onboarding.ui.PeakAndRouteLoader
import app.onboarding.ui.ReviewStateHandler
import app.onboarding.ui.RouteStateHandler
import app.onboarding.ui.StatusUpdateHandler
import app.onboarding.ui.applyConstraintLayoutInsets
import app.ui2.BaseFragment
import dispatch.DispatchingCallback
import common.combineFlowPair
import common.combineFlowWithOther
import common.combineFlowWithSecond
import dagger.hilt.android.AndroidEntryPoint
import databinding.ViewBindingHolder
import app.viewmodel.ViewModelScopes

@AndroidEntryPoint
class MainFragment : BaseFragment() {
    lateinit var pagerAdapter: TabPagerAdapter

    private val mainViewModel: MainViewModel by viewModels()
    private val selectDestinationVmV2: SelectDestinationViewModelV2 by viewModels()
    private val selectDateViewModel: SelectDateViewModel by viewModels()
    private val selectRouteViewModel: SelectRouteViewModel by viewModels()
    private val downloadResourceViewModel: DownloadResourceViewModel by viewModels()
    private val reviewVm: ReviewViewModel by viewModels()
    private val containerId = 2131362362
    private val backPressedCallback = z_2(this)
    private val backStackEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle, so it is removed when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Result listeners are registered in onCreate so that results are received as soon as the
        // fragment is started. Each key must match the key the search, filter or sort screen sends
        // its result with.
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
        binding.applyConstraintLayoutInsets()

        binding.toolbar.setNavigationOnClickListener(ClickHandler2(this, 20))
        binding.toolbar.setOnMenuItemClickListener(DispatchingCallback(this, 7))

        pagerAdapter = TabPagerAdapter(fragment = this).also { adapter ->
            binding.pager.adapter = adapter
            // Swiping is off, so pages change only when code sets the current item.
            binding.pager.isUserInputEnabled = false
            // Keep every step page alive
            binding.pager.offscreenPageLimit = DestinationAction.entries.size
        }

        collectWithLifecycle(mainViewModel.currentStepFlow, true, StatusUpdateHandler(this, null))

        collectWithLifecycle(selectDestinationVmV2.uiStateFlow, true, DestinationSelectionHandler(this, null))
        // Each step collector pairs the current step with one view model's state. Its handler
        // therefore runs again when either of them changes.
        collectWithLifecycle(
            ThrottledFlowCollector(mainViewModel.currentStepFlow, 26)
                .combineFlowPair(selectDestinationVmV2.selectionStateFlow),
            true,
            PeakAndRouteLoader(this, null),
        )

        collectWithLifecycle(
            ThrottledFlowCollector(mainViewModel.currentStepFlow, 25)
                .combineFlowPair(selectDateViewModel.dateStateFlow),
            true,
            DateSelectionHandler(this, null),
        )

        val placeStateFlow = selectRouteViewModel.placeStateFlow
        val routeStateFlow = selectRouteViewModel.routeStateFlow
        // The route handler gets three values: the current step, the place state and the route
        // state.
        collectWithLifecycle(
            ThrottledFlowCollector(mainViewModel.currentStepFlow, 28)
                .combineFlowPair(placeStateFlow)
                .combineFlowWithSecond(routeStateFlow),
            true,
            RouteStateHandler(this, null),
        )

        val uiStateFlow = downloadResourceViewModel.uiStateFlow
        collectWithLifecycle(
            ThrottledFlowCollector(mainViewModel.currentStepFlow, 27).combineFlowPair(uiStateFlow),
            true,
            DownloadStateHandler(this, null),
        )

        val reviewEventFlow = reviewVm.eventFlowShared
        collectWithLifecycle(
            ThrottledFlowCollector(mainViewModel.currentStepFlow, 29).combineFlowPair(reviewEventFlow),
            true,
            ReviewStateHandler(this, null),
        )

        // Only the destination, date and route loading states are combined here, so download and
        // review loading does not reach LoadingStateHandler.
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
        return ViewBindingHolder.inflate(inflater, parent, false)
    }

    fun setToolbarSubtitle(subtitle: String) {
        binding.toolbar.subtitle = subtitle
    }

    /**
     * Does nothing when the toolbar menu has no such item.
     */
    fun setFilterItemVisible(visible: Boolean) {
        val filterItem = binding.toolbar.menu.findItem(2131361863)
        filterItem?.isVisible = visible
    }

    override fun shouldAdjustSystemBars() = backStackEnabled

    override fun getDestinationId() = containerId
}
