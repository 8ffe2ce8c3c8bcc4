package app.onboarding.ui

import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import connectivity.isNetworkAvailable
import databinding.FragmentSelectDestinationBinding
import errors.showErrorDialog
import loading.clearLoading
import model.DestinationOption
import network.ApiEvent
import network.NoInternetException
import state.currentData
import state.updateData
import ui.applyWindowInsets
import extensions.gone
import extensions.invisible
import ui.reload
import extensions.visible
import java.time.Instant

/**
 * caseIndex picks the role: 0 shows the loading placeholder, 1 reloads, 2 reacts to load state, 3
 * and 4 handle option clicks, and any other value applies insets.
 */
class SelectDestinationCallback(
    private val caseIndex: Int,
    private val fragment: SelectDestinationFragment
) : (Any?) -> Unit {

    private fun bindView(binding: FragmentSelectDestinationBinding) {
        val f = fragment
        when (caseIndex) {
            0 -> {
                // Old rows are cleared so stale options don't show under the shimmer. The fab is
                // invisible, not gone, so it keeps its layout space until data arrives.
                f.destinationOptionAdapter.submitList(emptyList())
                binding.placeholderLayout.visible()
                binding.shimmerLayout.startShimmer()
                binding.layoutEmpty.gone()
                binding.fab.invisible()
            }
            else -> {
                val root = binding.root
                applyWindowInsets(root) { insets ->
                    root.updatePadding(bottom = insets.bottom)
                }
            }
        }
    }

    private fun handleDestinationClick(destination: DestinationOption) {
        val f = fragment
        when (caseIndex) {
            // The map preview opens only when the network is available. Offline, a no-internet
            // dialog appears, and dismissing it does nothing.
            3 -> {
                if (isNetworkAvailable(f.requireContext())) {
                    f.analytics.logEvent(
                        bundleOf("destination_name" to destination.name),
                        "map preview opened"
                    )
                    f.navigate(ToMapPreviewDirection(destination.id, ""))
                } else {
                    showErrorDialog(
                        f,
                        NoInternetException(null, null),
                        "",
                        Instant.now().epochSecond.toInt(),
                        NoOpAction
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
                updateData(viewModel.mutableDestinations, updatedOptions)
            }
        }
    }

    override fun invoke(v: Any?) {
        val f = fragment
        when (caseIndex) {
            0 -> bindView(v as FragmentSelectDestinationBinding)
            1 -> reload(f)
            2 -> {
                val state = v as ApiEvent<*>
                // Idle leaves the screen unchanged.
                if (state != ApiEvent.Idle) {
                    if (state == ApiEvent.Loading) {
                        f.startLoading("load_destinations", DestinationRefreshAction(0, f))
                    } else if (state is ApiEvent.Success<*>) {
                        // On success the loading entry is cleared, then DestinationLoadErrorAction
                        // case 0 shows the options. Errors use case 1, which opens a retry dialog.
                        clearLoading(f, "load_destinations")
                        f.finishLoading("load_destinations", DestinationLoadErrorAction(0, f, state))
                    } else if (state is ApiEvent.Error) {
                        f.finishLoading("load_destinations", DestinationLoadErrorAction(1, f, state))
                    }
                }
            }
            3 -> handleDestinationClick(v as DestinationOption)
            4 -> handleDestinationClick(v as DestinationOption)
            else -> bindView(v as FragmentSelectDestinationBinding)
        }
    }
}
