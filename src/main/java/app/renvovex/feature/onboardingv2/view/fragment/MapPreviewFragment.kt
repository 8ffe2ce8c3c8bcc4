/*
 * Shows a map for one destination and adventure, both taken from the navigation arguments, inside
 * a child fragment. onViewCreated adds that child, renders MapPreviewViewModel's map state and
 * handles three event flows of MapEventViewModel. Each of those events is cleared with
 * FlowUtils.reset before it is handled, so the same value is not handled twice. closeMapPreview
 * turns off back handling, clears the map event, removes the child map fragment and shows the
 * button again.
 */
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
import f2.BackPressCallback as MapPreviewBackCallback
import app.onboarding.ui.MapPreviewCallback
import app.onboarding.ui.MapPreviewFragmentArgs
import app.onboarding.ui.collectWithLifecycle
import databinding.MapPreviewBinding
import flow.FlowUtils
import navigation.BindingLambda
import helpers.NavigationHelper
import kotlin.jvm.internal.Ref

class MapPreviewFragment : HiltFragmentBase<MapPreviewBinding>(10) {

    /**
     * A Lazy kept as a field; the arguments are parsed on the first .value read in onViewCreated.
     */
    val argsDelegate = navArgs<MapPreviewFragmentArgs>()
    /**
     * Also held as a Lazy, so the view model is created on its first .value access.
     */
    val mapPreviewViewModelDelegate = viewModels<MapPreviewViewModel>()
    private val mapEventViewModelDelegate: MapEventViewModel by viewModels()
    private val containerId = 2131362364
    /**
     * Registered in onCreate with this fragment as owner; closeMapPreview turns it off.
     */
    val backPressedCallback = MapPreviewBackCallback(this)
    private val backStackEnabled = true

    // The map's events under the name the back button (ClickHandler2 21) uses.
    val mapEventViewModel: MapEventViewModel get() = mapEventViewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per view creation with the fresh binding, before the click listener and the
        // child fragment are set.
        MapPreviewCallback(this, 4).invoke(binding)
        binding.button.setOnClickListener { closeMapPreview() }

        // The transaction is committed asynchronously, so the child map fragment is not yet in
        // place when the collectors below start.
        childFragmentManager.beginTransaction().apply {
            replace(
                2131362218,
                NavigationHelper.newVelveLor(
                    destinationId = argsDelegate.value.destinationId,
                    adventureId = argsDelegate.value.adventureId,
                ),
                null,
            )
            commit()
        }

        val effectState = mapPreviewViewModelDelegate.value.mapState
        // Every map state emission is passed on to MapPreviewCallback variant 1.
        collectWithLifecycle(effectState, true) { MapPreviewCallback(this, 1).invoke(it) }

        // One-off events: each is handled once and then cleared.
        val mapEvent = mapEventViewModelDelegate.routeEventFlow
        collectWithLifecycle(mapEvent, false) { event ->
            if (event != null) {
                // The reset comes before the handler, so an event raised by the handler itself is
                // not wiped out afterwards.
                FlowUtils.reset(mapEvent)
                MapPreviewCallback(this, 2).invoke(event)
            }
        }

        val errorConsumed = mapEventViewModelDelegate.selectedPlaceEventFlow
        collectWithLifecycle(errorConsumed, false) { event ->
            if (event != null) {
                FlowUtils.reset(errorConsumed)
                MapPreviewCallback(this, 3).invoke(event)
            }
        }

        // Created anew for each view, so its count starts at zero after the view is rebuilt; it is
        // shared by every business event handled while this view exists.
        val hasProcessedBack = Ref.IntRef()
        val errorConsumed2 = mapEventViewModelDelegate.businessEventFlow
        collectWithLifecycle(errorConsumed2, false) { event ->
            if (event != null) {
                FlowUtils.reset(errorConsumed2)
                BindingLambda(15, this, hasProcessedBack).invoke(event)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        MapPreviewBinding.inflate(inflater, parent, false)

    /**
     * Turning off the back callback first lets the next back press go to the dispatcher's other
     * callbacks or the default handling.
     */
    fun closeMapPreview() {
        backPressedCallback.isEnabled = false
        FlowUtils.reset(mapEventViewModelDelegate.mapEvent)
        // Removes whatever fragment sits in that container, if any; the commit is asynchronous.
        childFragmentManager.findFragmentById(2131362209)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        binding.button.show()
    }

    override fun shouldAdjustSystemBars() = backStackEnabled

    /**
     * Always false, so this screen never asks for the dark theme.
     */
    override fun isDarkTheme() = false

    override val screenId: Int = containerId
}
