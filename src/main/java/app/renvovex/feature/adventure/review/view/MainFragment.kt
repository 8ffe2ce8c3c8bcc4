/*
 * Shows the review of one adventure as a bottom sheet layout with two child fragments, a delete
 * button and a floating action button. Back handling runs through one callback. A route or place
 * event, or an expanded sheet, enables it, and a back press then goes to dismissSheet.
 * dismissSheet disables the callback, resets the map event, removes the detail fragment, collapses
 * the sheet and shows the fab. MainViewModel drives the rest: busy disables the delete button, and
 * its event closes the activity.
 */
package app.renvovex.feature.adventure.review.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.renvovex.feature.adventure.review.viewmodel.MainViewModel
import app.renvovex.subfeature.map.viewmodel.MapEventViewModel
import app.renvovex.insets.HiltFragmentBase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import databinding.ShimmerBinding
import flow.FlowUtils
import helpers.NavigationHelper
import app.renvovex.insets.MainFragmentArgs
import app.renvovex.insets.TimelineFragment

@AndroidEntryPoint
class MainFragment : HiltFragmentBase<ShimmerBinding>(0) {

    /**
     * Parsed from the fragment arguments on first access, and supplies adventureId and
     * destinationId below.
     */
    private val navArgsDelegate: MainFragmentArgs by navArgs()
    private val mainViewModel: MainViewModel by viewModels()
    private val mapEventViewModel: MapEventViewModel by viewModels()

    override val destinationId: Int = 2131362362

    /**
     * Starts enabled, so the first back press after creation dismisses the sheet instead of
     * leaving the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismissSheet()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Inside the companion as an extension, so it can reach the fragment's private callback.
         * Disabling the callback first lets the next back press fall through to the dispatcher's
         * other handlers.
         */
        private fun MainFragment.dismissSheet() {
            backPressedCallback.isEnabled = false

            FlowUtils.reset(mapEventViewModel.mapEventFlow)
            // Removes the place or route detail shown in the sheet's detail container.
            childFragmentManager.findFragmentById(2131362209)?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }

            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // Not hideable, so the collapsed sheet stays at its peek height and cannot be swiped
            // away.
            bottomSheetBehavior.isHideable = false

            binding.fab.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback only gets back presses while the
        // fragment is started, and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ShimmerBinding {
        return ShimmerBinding.inflate(inflater, container, false)
    }

    /**
     * Looked up from the container on every read, so it needs the view binding to exist.
     */
    val bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(binding.bottomSheetContainer)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Deletes the reviewed adventure; MainViewModel reports the result through events.
            button.setOnClickListener { mainViewModel.deleteAdventure() }
        }

        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only the expanded state re-enables back handling. Dragging the sheet down
                    // leaves the callback as it is.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        backPressedCallback.isEnabled = true
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            }
        )

        with(binding) {
            // Acts as back: it dismisses the sheet while the callback is enabled, and otherwise
            // goes to the next handler.
            fab.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

        val adventureId = navArgsDelegate.adventureId
        // Same "adventureId" key that AdventureDetailViewModel reads from its saved state.
        val homeArgs = bundleOf("adventureId" to adventureId)

        // One transaction fills both containers. Because it uses replace, recreating the view
        // swaps in fresh fragments rather than stacking them.
        childFragmentManager.beginTransaction()
            .replace(
                2131362218,
                NavigationHelper.newVelveLor(
                    navArgsDelegate.destinationId,
                    adventureId,
                ),
            )
            .replace(
                2131362208,
                TimelineFragment().apply {
                    arguments = homeArgs
                },
            )
            .commit()

        // busy stays true while deleteAdventure runs, so the button cannot start a second delete.
        collectState(mainViewModel.busy, true) { busy ->
            binding.button.isEnabled = !busy
        }

        // A route or place detail is open, so back should close it first.
        collectFlow(mapEventViewModel.routeEventFlow) {
            backPressedCallback.isEnabled = true
        }

        collectFlow(mapEventViewModel.selectedPlaceEventFlow) {
            backPressedCallback.isEnabled = true
        }

        // Only the first business event is handled.
        var businessHandled = false
        // The flag is local to this view, so it resets when the view is recreated.
        collectFlow(mapEventViewModel.businessEventFlow) {
            if (!businessHandled) {
                businessHandled = true
                dismissSheet()
            }
        }

        // Each event from MainViewModel dismisses the sheet.
        // A deleted adventure also closes the screen.
        collectInLifecycle(mainViewModel.events, true) {
            // The event flow starts with null, which this check skips. MainViewModel only triggers
            // after a successful delete.
            if (it != null) {
                dismissSheet()
                requireActivity().finish()
            }
        }
    }

}
