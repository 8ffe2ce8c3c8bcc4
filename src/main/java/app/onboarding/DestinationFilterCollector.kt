package app.onboarding

import app.flow2.ErrorState2
import app.flow2.LoadingState
import app.flow2.MapState
import app.renvovex.core.data.model.Destination
import app.renvovex.feature.onboardingv2.model.DestinationOption
import app.renvovex.feature.onboardingv2.viewmodel.SelectDestinationViewModelV2
import app.support.SharedHelpers
import kotlinx.coroutines.flow.FlowCollector
import state.DestinationUiState

/**
 * The two steps of the destination list load. Kind 0 turns (destinations state, list settings) into
 * the state of the shown options: the destinations of the selected provinces whose name contains
 * the search text, in the chosen order, keeping the picked one selected. Any other kind passes each
 * state on and ends the loading flag once a state other than loading arrives.
 */
class DestinationFilterCollector(
    val collector: FlowCollector<Any?>,
    val viewModel: SelectDestinationViewModelV2,
    val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val (state, uiState) = value as Pair<MapState, DestinationUiState>
                if (state !is ErrorState2) {
                    collector.emit(state)
                    return
                }
                val destinations = state.data as List<Destination>
                // The province options are made from the first loaded list; later loads keep the
                // user's choice.
                if (uiState.filterOptions.isEmpty() && destinations.isNotEmpty()) {
                    (DestinationFilterLoader(viewModel, null) as suspend (Any?) -> Any?).invoke(destinations)
                }
                val provinces = uiState.filterOptions.filter { it.isSelected }.map { it.title }
                val query = uiState.query.trim()
                val shown = destinations.filter { destination ->
                    (provinces.isEmpty() || destination.province in provinces) &&
                        (query.isEmpty() || destination.name.contains(query, ignoreCase = true))
                }
                val selectedId = (currentData(viewModel.destinations) as List<DestinationOption>?)
                    ?.firstOrNull { it.isSelected }?.id
                val options = (SharedHelpers.sortDestinations(shown, uiState) as List<Destination>).map {
                    DestinationOption(
                        id = it.id,
                        name = it.name,
                        province = it.province,
                        elevation = it.elevation,
                        imageUrl = it.imageUrl,
                        isPremium = it.isPremium,
                        isSelected = it.id == selectedId,
                    )
                }
                collector.emit(ErrorState2(options))
            }
            else -> {
                if (value != LoadingState) viewModel.loadingStateFlow.value = false
                collector.emit(value)
            }
        }
    }
}
