package app.renvovex.feature.onboardingv2.viewmodel

import app.renvovex.feature.onboardingv2.model.DestinationSortOption
import app.ui2.BaseViewModel
import common.combinePair
import destination.DestinationRepositoryV2
import destinationflow.DestinationOptionsFlow
import flowops.withStartAction
import javax.inject.Inject
import kotlin.jvm.internal.e_2
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import source.DataSource
import state.DestinationUiState

class SelectDestinationViewModelV2 @Inject constructor(
    private val repository: DestinationRepositoryV2,
    private val dataSource: DataSource,
    private val dispatcher: e_2,
    private val secondaryDataSource: DataSource,
) : BaseViewModel() {
    /**
     * The first state has an empty query, no filters and NAME sort. This matches the name chip
     * that SortDestinationDialog preselects for NAME.
     */
    private val uiState =
        MutableStateFlow(value = DestinationUiState(query = "", filterOptions = emptyList(), sortOption = DestinationSortOption.NAME))
    val uiStateFlow = uiState

    private val reloadEvents = k_2.s()
    val reloadEventsFlow = reloadEvents

    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState

    init {
        // Loading starts as soon as the view model is created, with 0 as the minimum refresh
        // interval.
        loadDestinations(0L)
    }

    fun updateFilters(filterOptions: List<DestinationFilterOption>) {
        // Changing the filters also clears the query. uiState feeds the combined load flow, so
        // this update reaches the destination options.
        uiState.update {
            it.copy(query = "", filterOptions = filterOptions)
        }
    }

    fun loadDestinations(minRefreshInterval: Long) {
        val destinationsFlow = repository.loadFlow()
        // The loading flag is set when the destinations flow starts, before its first value
        // arrives.
        val combinedFlow = withStartAction({ loadingState.value = true }, destinationsFlow).combinePair(uiState)
        val optionsFlow = DestinationOptionsFlow(combinedFlow, this, 0)

        collectFlow(
            k_2.a(DestinationOptionsFlow(optionsFlow, this, 1), reloadEvents, minRefreshInterval),
            "load_destination_options",
        )
    }
}
