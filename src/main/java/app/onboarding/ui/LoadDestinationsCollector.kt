/*
 * Reacts to a loaded destination list on the onboarding main screen by pointing each step's view
 * model at the selected destination, and loads the route step's peak and route options.
 * onDestinationsLoaded takes the selected id from a successful load and, for the date, route,
 * download and review view models, compares it with the query each holds before starting or
 * resetting work. It then updates the filter item, toolbar subtitle, filter buttons and back
 * handling. loadOptions combines repository flows with the current selection states and publishes
 * the results into the route step's load states under named jobs.
 */
package app.onboarding.ui

import app.destination.DestinationStatusSummary
import app.destination.PeakOption
import app.destination.RouteOption
import app.flow.StateWrapper
import app.flow2.ErrorState2 as ApiStateOnSuccess
import app.onboarding.DestinationStateUpdater as DestinationAction
import app.onboarding.SelectedDatesUpdater
import app.onboarding.StepFlow
import app.onboarding.mapLoaded
import app.onboarding.publishTo
import app.renvovex.R
import app.renvovex.core.data.model.DestinationStatus
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.Route
import app.renvovex.feature.onboardingv2.model.DestinationOption
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment
import app.renvovex.feature.onboardingv2.viewmodel.SelectRouteViewModel
import app.ui2.cancelJob
import app.ui2.launchCollect
import app.ui2.launchJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import state.DownloadIdle as DownloadStateIdle
import app.renvovex.core.data.repository.BoundFlow
import app.renvovex.core.data.repository.StatusStartAction
import app.renvovex.core.data.repository.StatusUpdateAction
import app.flow2.TransformFlow

/**
 * Does nothing unless the pair's flag is true; then a success state drives the updates below and
 * any other state hides the filter item, clears the subtitle and disables the filter buttons.
 */
internal suspend fun MainFragment.onDestinationsLoaded(destinations: Pair<Boolean, StateWrapper>) {
    if (destinations.first) {
        val loadDestinationsState = destinations.second.value
        if (loadDestinationsState is ApiStateOnSuccess) {
            @Suppress("UNCHECKED_CAST")
            val loadedDestinations =
                (loadDestinationsState as ApiStateOnSuccess).data as List<DestinationOption>
            // The first option marked selected supplies the id; with none, the id is null and
            // every step below gets an empty query.
            val currentSelectedId = loadedDestinations.find { it.isSelected }?.destinationId
            with(dateViewModel) {
                val dateQuery = currentSelectedId.orEmpty()
                // Comparing with the stored query keeps a repeated emission for the same
                // destination from restarting the status load; a change to a blank id clears the
                // query but starts nothing.
                if (query != dateQuery) {
                    query = dateQuery
                    if (!dateQuery.isBlank()) {
                        val statusRepository = repository
                        // The repository keeps one flow of the destination's notices per id, so
                        // selecting the same destination again reuses it.
                        val statusResult = statusRepository.getStatuses(dateQuery)
                        // The notices are shown as summaries; they also decide the blocked dates.
                        @Suppress("UNCHECKED_CAST")
                        val boundFlow = statusResult.mapLoaded { statuses ->
                            val summaries = dateRepository.toSummaries(statuses as List<DestinationStatus>)
                            (SelectedDatesUpdater(this, null) as suspend (Any?) -> Any?).invoke(summaries)
                            // The summaries, not the updater's result, become the loaded value
                            // published below.
                            summaries
                        }
                        launchJob(
                            boundFlow.publishTo(statusLoadState, 0L),
                            "load_destinations_status_list"
                        )
                    }
                }
            }
            with(routeViewModelDelegate) {
                val routeQuery = currentSelectedId.orEmpty()
                if (query != routeQuery) {
                    query = routeQuery
                    // Runs only on a change of destination; for a blank id loadOptions itself
                    // skips both loads.
                    loadOptions(routeQuery)
                }
            }
            with(downloadViewModelDelegate) {
                val downloadQuery = currentSelectedId.orEmpty()
                // A blank id leaves the download step untouched; a new non-blank id resets its
                // state to idle before the query is stored.
                if (!downloadQuery.isBlank()) {
                    if (query != downloadQuery) {
                        uiState.update { DownloadStateIdle }
                        query = downloadQuery
                    }
                }
            }
            with(reviewViewModel) {
                val destinationId = currentSelectedId.orEmpty()
                // A blank id cancels the running destination collection and clears the shown
                // destination; a non-blank id starts a collection on every call, with no query
                // check.
                if (destinationId.isBlank()) {
                    cancelJob("load_destination")
                    destination.update { null }
                } else {
                    launchCollect(
                        app.onboarding.loadedData(destinationRepository.getDestination(destinationId)),
                        "load_destination",
                        DestinationAction(this, null)
                    )
                }
            }
            // The filter item is visible only while some destination is selected.
            if (currentSelectedId != null) {
                setFilterItemVisible(true)
            } else {
                setFilterItemVisible(false)
            }
            // The plural form and the shown number both come from the count of loaded options, so
            // 3 options picks the form for 3 and inserts 3.
            setToolbarSubtitle(
                resources.getQuantityString(
                    R.plurals.select_destination,
                    loadedDestinations.size,
                    loadedDestinations.size
                )
            )
            ViewBindingConfigurator.enableFilterButtons.invoke(binding)
            // Back handling is enabled only after a successful load; the other branch leaves it as
            // it was.
            backPressedCallback.isEnabled = true
        } else {
            setFilterItemVisible(false)
            setToolbarSubtitle("")
            ViewBindingConfigurator.disableFilterButtons.invoke(binding)
        }
    }
}

/**
 * Loads the peaks and the routes of a destination into the route step's lists; a blank id loads
 * nothing.
 */
internal fun SelectRouteViewModel.loadOptions(routeQuery: String) {
    val hasQuery = !routeQuery.isBlank()
    val peaks = peaksState
    if (hasQuery) {
        // The selected peak is cleared first so a previous destination's pick is not combined with
        // the new places.
        peaks.update { null }
        // combine emits again whenever the places flow or the selected peak changes, so picking a
        // peak rebuilds the options with that selection; non-success states pass through
        // unchanged.
        val peaksResult = combine(peakRepository.observePlaces(routeQuery) as Flow<Any?>, peaks) { state, selected ->
            if (state is ApiStateOnSuccess) {
                @Suppress("UNCHECKED_CAST")
                val peakPlaces = StepFlow(flowOf(state.data), 1).first() as List<Place>
                ApiStateOnSuccess(peakOptions(peakPlaces, selected))
            } else {
                state
            }
        }
        launchJob(
            peaksResult.publishTo(peaksLoadState, 0L),
            "load_peaks"
        )
    }
    if (!routeQuery.isBlank()) {
        val routes = routesState
        // Clearing the selected route first; because the selected peak is also combined in,
        // changing the peak rebuilds the route options.
        routes.update { null }
        val routesFlow = combine(routeRepository.getRoutes(routeQuery) as Flow<Any?>, routes, peaks) { state, route, peak ->
            if (state is ApiStateOnSuccess) {
                @Suppress("UNCHECKED_CAST")
                val triple = Triple(state.data as List<Route>, route as RouteOption?, peak as PeakOption?)
                // The routes, the selected route and the selected peak go as one Triple through
                // StepFlow, and its first value is wrapped as success.
                ApiStateOnSuccess(StepFlow(flowOf(triple), 2).first())
            } else {
                state
            }
        }
        launchJob(
            routesFlow.publishTo(routesLoadState, 0L),
            "load_routes"
        )
    }
}
