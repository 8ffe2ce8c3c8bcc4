/*
 * Builds the destination list for the selection step. The repository's destinations are paired
 * with the query, filter and sort state, passed through two DestinationFilterFlow stages and
 * published into reloadEvents, from which isNextEnabled derives whether any option is selected.
 * Loading starts once at construction, and refresh and selectDestination repeat it with a given
 * minimum refresh interval. loadingState turns true when a load's destination flow starts.
 */
package app.renvovex.feature.onboardingv2.viewmodel

import app.flow2.ErrorState2
import app.onboarding.DestinationFilterFlow
import app.onboarding.eventStateFlow
import app.onboarding.publishTo
import app.renvovex.core.data.repository.DestinationRepository as DestinationRepositoryV2
import app.renvovex.feature.onboardingv2.model.DestinationFilterOption
import app.renvovex.feature.onboardingv2.model.DestinationOption
import app.renvovex.feature.onboardingv2.model.DestinationSortOption
import app.support.SharedHelpers as DataSource
import app.ui2.BaseViewModel
import app.ui2.collectFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import state.DestinationUiState
import utils.CommonUtils

class SelectDestinationViewModelV2 @Inject constructor(
    private val repository: DestinationRepositoryV2,
    private val dataSource: DataSource,
    private val secondaryDataSource: DataSource,
) : BaseViewModel() {
    val uiState =
        MutableStateFlow(value = DestinationUiState(query = "", filterOptions = emptyList(), sortOption = DestinationSortOption.NAME))
    val uiStateFlow = uiState

    private val reloadEvents = eventStateFlow()
    val reloadEventsFlow = reloadEvents

    // The shown options' load states under the names the list screen reads and writes them by.
    val destinations get() = reloadEvents
    val mutableDestinations get() = reloadEvents

    /** Next is possible once an option is selected. */
    @Suppress("UNCHECKED_CAST")
    val isNextEnabled: Flow<Boolean> = reloadEvents.map { wrapper ->
        ((wrapper.state as? ErrorState2)?.data as List<DestinationOption>?)?.any { it.isSelected } == true
    }

    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState

    init {
        loadDestinations(0L)
    }

    fun updateFilters(filterOptions: List<DestinationFilterOption>) {
        // Changing filters also clears the query, and because uiState feeds the combined flow of a
        // running load, the options are recomputed without a new load.
        uiState.update {
            it.copy(query = "", filterOptions = filterOptions)
        }
    }

    /**
     * Each call builds a fresh chain and collects it under the same "load_destination_options"
     * key; minRefreshInterval goes to publishTo unchanged, and the constructor passes 0.
     */
    fun loadDestinations(minRefreshInterval: Long) {
        val destinationsFlow = repository.loadFlow()
        val combinedFlow = CommonUtils.combineFlowPair(destinationsFlow.onStart { loadingState.value = true }, uiState)
        // The two DestinationFilterFlow stages differ only in their last argument, 0 then 1, and
        // run in that order on the combined pair.
        val optionsFlow = DestinationFilterFlow(combinedFlow, this, 0)

        collectFlow(
            (DestinationFilterFlow(optionsFlow, this, 1) as Flow<Any?>).publishTo(reloadEvents, minRefreshInterval),
            "load_destination_options",
        )
    }

    // The reload under the names the list's refresh and retry call it by.
    fun refresh(minRefreshInterval: Long) = loadDestinations(minRefreshInterval)

    fun selectDestination(minRefreshInterval: Long) = loadDestinations(minRefreshInterval)
}
