/*
 * Turns one untyped callback value into a change on the fragment's destination-selection view
 * model, with kind deciding which change and which type the value is cast to; a value of any other
 * type makes the cast throw.
 */
package app.onboarding.ui

import app.renvovex.feature.onboardingv2.model.DestinationFilterOption
import app.renvovex.feature.onboardingv2.model.DestinationSortOption
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment
import kotlinx.coroutines.flow.update

// kind picks the callback: 0 = search query, 1 = filter options, anything else = sort option
class DestinationSelectionHandler(val fragment: MainFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val query = value as String
                val viewModel = fragment.selectDestinationViewModel
                // A new query also deselects every filter option in the same atomic state update,
                // so filters chosen before the search do not stay selected.
                viewModel.uiState.update { state ->
                    state.copy(
                        query = query,
                        filterOptions = state.filterOptions.map { option -> option.copy(isSelected = false) },
                    )
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val options = value as List<DestinationFilterOption>
                fragment.selectDestinationViewModel.updateFilters(filterOptions = options)
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so such callers must pass a
                // DestinationSortOption.
                val sortOption = value as DestinationSortOption
                val viewModel = fragment.selectDestinationViewModel
                viewModel.uiState.update { state -> state.copy(sortOption = sortOption) }
            }
        }
    }
}
