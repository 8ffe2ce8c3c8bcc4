/*
 * Finishes a destination load once the shimmer placeholder has run its course. Case 0 takes a
 * success state and shows its option list. Any other case takes an error state and opens an error
 * prompt whose retry runs DestinationRefreshAction case 1. Both cases first hide the placeholder
 * and stop the shimmer, and both need the fragment's binding to be non-null when invoked.
 */
package app.onboarding.ui

import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.renvovex.feature.onboardingv2.model.DestinationOption
import app.ui3.CommonUi
import extensions.gone
import extensions.visible
import java.time.Instant

class DestinationLoadErrorAction(
    private val caseIndex: Int,
    private val fragment: SelectDestinationFragment,
    private val state: Any?
) : () -> Unit {
    override fun invoke() {
        val f = fragment
        when (caseIndex) {
            0 -> {
                val binding = f.binding!!
                binding.placeholderLayout.gone()
                binding.shimmerLayout.stopShimmer()

                @Suppress("UNCHECKED_CAST")
                val options = (state as ErrorState2).data as List<DestinationOption>
                f.destinationOptionAdapter.submitList(options)
                // An empty list shows the empty layout instead of rows, and the next button
                // becomes visible in either case.
                if (options.isEmpty()) binding.layoutEmpty.visible() else binding.layoutEmpty.gone()
                binding.fab.visible()
            }
            else -> {
                val binding = f.binding!!
                binding.placeholderLayout.gone()
                binding.shimmerLayout.stopShimmer()

                val errorDetail = (state as ErrorState).error

                CommonUi.showErrorFor(
                    f,
                    errorDetail,
                    "load_destinations",
                    Instant.now().epochSecond.toInt(),
                    DestinationRefreshAction(1, f),
                    0
                )
            }
        }
    }
}
