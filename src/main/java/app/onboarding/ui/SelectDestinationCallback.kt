/*
 * Callbacks for SelectDestinationFragment, chosen by caseIndex. They cover view setup, reload,
 * load-state handling and option clicks. Case 0 clears the list and shows the shimmer placeholder,
 * case 5 applies bottom insets, and case 1 reloads. Case 2 receives destination states: loading
 * schedules the placeholder, while success and error schedule DestinationLoadErrorAction. Case 3
 * opens a map preview for the clicked option when the network is available, and case 4 toggles
 * that option's selection in the view model's list.
 */
package app.onboarding.ui

import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import app.flow2.ErrorState as ApiEventError
import app.flow2.ErrorState2 as ApiEventSuccess
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.TokenException as NoInternetException
import app.onboarding.currentData
import app.onboarding.updateData
import app.renvovex.feature.onboardingv2.model.DestinationOption
import app.ui3.CommonUi
import databinding.FragmentSelectDestinationBinding
import extensions.gone
import extensions.invisible
import extensions.visible
import scope.ScopeWrapper
import java.time.Instant

class SelectDestinationCallback(
    private val caseIndex: Int,
    private val fragment: SelectDestinationFragment
) : (Any?) -> Unit {

    /**
     * Only caseIndex 0 shows the placeholder; any other index, such as 5 from onViewCreated,
     * applies insets instead.
     */
    private fun bindView(binding: FragmentSelectDestinationBinding) {
        val f = fragment
        when (caseIndex) {
            0 -> {
                f.destinationOptionAdapter.submitList(emptyList())
                binding.placeholderLayout.visible()
                binding.shimmerLayout.startShimmer()
                binding.layoutEmpty.gone()
                // Invisible rather than gone, so the button keeps its layout space while loading.
                binding.fab.invisible()
            }
            else -> {
                val root = binding.root
                ScopeWrapper.applyWindowInsets(root) { _, bottom ->
                    root.updatePadding(bottom = bottom)
                }
            }
        }
    }

    private fun handleDestinationClick(destination: DestinationOption) {
        val f = fragment
        when (caseIndex) {
            3 -> {
                // Without a network, the preview does not open; an error prompt with a no-internet
                // exception and a no-op retry is shown instead.
                if (isNetworkAvailable(f.requireContext())) {
                    f.analyticTracker.logEvent(
                        bundleOf("destination_name" to destination.name),
                        "map preview opened"
                    )
                    f.navigate(ToMapPreviewDirection(destination.id, ""))
                } else {
                    CommonUi.showErrorFor(
                        f,
                        NoInternetException(null, null),
                        "",
                        Instant.now().epochSecond.toInt(),
                        NoOpAction,
                        0
                    )
                }
            }
            else -> {
                val viewModel = f.viewModel
                @Suppress("UNCHECKED_CAST")
                val options = currentData(viewModel.destinations) as Iterable<DestinationOption>

                // Toggles the clicked option and clears every other selection
                val updatedOptions = options.map { option ->
                    option.copy(isSelected = option.id == destination.id && !option.isSelected)
                }
                // For example, with A selected and B not, a click on B gives A false and B true,
                // and a second click on B gives both false. The new list is written back through
                // mutableDestinations.
                updateData(viewModel.mutableDestinations, updatedOptions)
            }
        }
    }

    /**
     * The argument type depends on caseIndex: a binding for 0 and 5, nothing for 1, a state for 2,
     * and a DestinationOption for 3 and 4. A mismatch throws ClassCastException.
     */
    override fun invoke(v: Any?) {
        val f = fragment
        when (caseIndex) {
            0 -> bindView(v as FragmentSelectDestinationBinding)
            1 -> reload(f)
            2 -> {
                val state = v
                // The idle state leaves the screen unchanged.
                if (state != IdleState) {
                    if (state == LoadingState) {
                        // The placeholder shows only when loading lasts (page action delay).
                        f.trackEvent("load_destinations", DestinationRefreshAction(0, f))
                    } else if (state is ApiEventSuccess) {
                        // DestinationLoadErrorAction case 0 shows the options, once the placeholder
                        // has been shown long enough. Errors use case 1, which opens a retry dialog.
                        f.trackAction("load_destinations", DestinationLoadErrorAction(0, f, state))
                    } else if (state is ApiEventError) {
                        f.trackAction("load_destinations", DestinationLoadErrorAction(1, f, state))
                    }
                }
            }
            // Both click cases share handleDestinationClick, which branches on caseIndex 3 versus
            // 4.
            3 -> handleDestinationClick(v as DestinationOption)
            4 -> handleDestinationClick(v as DestinationOption)
            else -> bindView(v as FragmentSelectDestinationBinding)
        }
    }
}
