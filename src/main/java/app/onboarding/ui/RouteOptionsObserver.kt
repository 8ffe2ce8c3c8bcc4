/*
 * Callback hub for the route-selection screen, where kind picks both the argument type and the
 * action. Kinds 1 and 3 handle map states for peaks and routes respectively: ErrorState2 puts its
 * data into the matching list, and ErrorState shows an error with a CheckLoadedAction retry. Kinds
 * 0 and 2 forward a boolean change to onOptionsChanged. Kinds 4 and 5 store the selected peak or
 * route in the view model, and unlisted kinds apply window insets to the binding.
 */
package app.onboarding.ui

import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import databinding.SelectRouteBinding as FragmentSelectRouteBinding
import errors.showErrorFor
import extensions.visibleIf
import scope.ScopeWrapper
import java.time.Instant
import kotlinx.coroutines.flow.update
import app.destination.PeakOption
import app.destination.RouteOption
import app.renvovex.insets.InsetsApplier as ScrollInsetsHandler

class RouteOptionsObserver(
    private val kind: Int,
    private val fragment: SelectRouteFragment,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    fun handleState(it: MapState) {
        val isPlace = kind == 1
        // Idle and loading states leave the screen unchanged.
        if (it != IdleState && it != LoadingState) {
            val event = if (isPlace) "load_peaks" else "load_routes"
            when (it) {
                is ErrorState2 -> {
                    fragment.analyticTracker.logEvent(null, event)
                    val binding = fragment.binding
                    if (isPlace) {
                        val options = it.data as List<PeakOption>
                        // The title is shown only when the list is non-empty, decided by
                        // OptionListSupplier.
                        binding.tvPeakOptionTitle.visibleIf(OptionListSupplier(0, options))
                        fragment.peakOptionsAdapter.submitList(options)
                    } else {
                        val options = it.data as List<RouteOption>
                        binding.tvRouteOptionTitle.visibleIf(OptionListSupplier(1, options))
                        fragment.routeOptionsAdapter.submitList(options)
                    }
                }
                is ErrorState -> {
                    // Retry kind 0 re-checks places and kind 1 re-checks routes, matching this
                    // observer's list.
                    val retry = CheckLoadedAction(if (isPlace) 0 else 1, fragment)
                    // The current epoch second is passed as the id that goes with the error.
                    fragment.showErrorFor(it.error, event, Instant.now().epochSecond.toInt(), retry)
                }
                else -> Unit
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as Boolean
                fragment.onOptionsChanged()
            }
            1 -> handleState(p1 as MapState)
            2 -> {
                p1 as Boolean
                fragment.onOptionsChanged()
            }
            3 -> handleState(p1 as MapState)
            4 -> {
                val place = p1 as PeakOption
                fragment.viewModel.selectedPeak.update { place }
            }
            5 -> {
                val route = p1 as RouteOption
                fragment.viewModel.selectedRoute.update { route }
            }
            else -> {
                val binding = p1 as FragmentSelectRouteBinding
                ScopeWrapper.applyWindowInsets(binding.root, ScrollInsetsHandler(11, fragment, binding))
            }
        }
    }
}
