package app.renvovex.feature.onboardingv2.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.renvovex.feature.onboardingv2.viewmodel.MapPreviewViewModel
import app.renvovex.insets.HiltFragmentBase
import app.renvovex.subfeature.map.viewmodel.MapEventViewModel
import app.onboarding.ui.MapPreviewBackCallback
import app.onboarding.ui.MapPreviewCallback
import app.onboarding.ui.MapPreviewFragmentArgs
import databinding.MapPreviewBinding
import flow.FlowUtils
import navigation.BindingLambda
import helpers.NavigationHelper
import kotlin.jvm.internal.B_2
import util.CoroutineScopes

/**
 * Shows a map preview with an adventure dialog embedded as a child fragment.
 */
class MapPreviewFragment : HiltFragmentBase(10) {

    private val argsDelegate by navArgs<MapPreviewFragmentArgs>()
    private val mapPreviewViewModelDelegate: MapPreviewViewModel by viewModels()
    private val mapEventViewModelDelegate: MapEventViewModel by viewModels()
    private val containerId = 2131362364
    private val backPressedCallback = MapPreviewBackCallback(this)
    private val backStackEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle and is disabled again in
        // closeMapPreview.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MapPreviewCallback(this, 4).invoke(binding)
        binding.button.setOnClickListener { closeMapPreview() }

        // The adventure dialog is added through the child fragment manager, so it shares this
        // fragment's lifecycle. commit() runs the transaction asynchronously.
        childFragmentManager.beginTransaction().apply {
            i(
                2131362218,
                NavigationHelper.newVelveLor(
                    destinationId = argsDelegate.destinationId,
                    adventureId = argsDelegate.adventureId,
                    loadMode = 12,
                ),
                null,
            )
            commit()
        }

        val effectState = mapPreviewViewModelDelegate.mapState
        collectInLifecycle(effectState, true, MapPreviewCallback(this, 1))

        val mapEvent = mapEventViewModelDelegate.routeEventFlow
        collectFlow(mapEvent, MapPreviewCallback(this, 2))

        val errorConsumed = mapEventViewModelDelegate.selectedPlaceEventFlow
        collectFlow(errorConsumed, MapPreviewCallback(this, 3))

        // Created once per view, so every business event collected below sees this same instance.
        val hasProcessedBack = B_2()
        val errorConsumed2 = mapEventViewModelDelegate.businessEventFlow
        collectFlow(errorConsumed2, BindingLambda(15, this, hasProcessedBack))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        MapPreviewBinding.inflate(inflater, parent, false)

    /**
     * Back handling is disabled first, so later back presses skip this fragment's callback before
     * the map event is reset and the container cleared.
     */
    fun closeMapPreview() {
        backPressedCallback.isEnabled = false
        FlowUtils.reset(mapEventViewModelDelegate.mapEvent)
        CoroutineScopes.clearFragmentContainer(fragment = this, viewId = 2131362209)
        binding.button.h(true)
    }

    override fun shouldAdjustSystemBars() = backStackEnabled

    override fun isDarkTheme() = false

    override fun getDestinationId() = containerId
}
