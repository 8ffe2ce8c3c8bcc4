package app.onboarding.ui

import app.renvovex.core.data.api.ApiState
import app.renvovex.core.data.model.DestinationStatus
import app.renvovex.core.data.repository.BoundFlow
import app.renvovex.core.data.repository.MappedFlow
import app.renvovex.core.data.repository.StatusStartAction
import app.renvovex.core.data.repository.StatusUpdateAction
import app.renvovex.feature.onboardingv2.model.DestinationOption
import app.renvovex.feature.onboardingv2.model.DownloadStateIdle
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment
import core.cancelJob
import core.launchJob
import flows.handleWith
import flows.reduceInto
import kotlinx.coroutines.flow.update
import presentation.DestinationAction
import presentation.ResultFlow
import presentation.RoutesAction
import presentation.StatusListAction
import remote.snapshotsFlow
import result.cachedState
import result.toApiFlow
import result.toApiResult
import state.StateReducer
import app.flow.StateWrapper
import stream.PrefixFlow
import app.flow2.TransformFlow
import util.cacheIn
import util.joinWith
import util.trackWith

/**
 * Acts only when first is true. If first is true but the state is not a success, nothing changes.
 */
internal suspend fun MainFragment.onDestinationsLoaded(destinations: Pair<Boolean, StateWrapper>) {
    if (destinations.first) {
        val loadDestinationsState = destinations.second.value
        if (loadDestinationsState is ApiState.OnSuccess<*>) {
            @Suppress("UNCHECKED_CAST")
            val loadedDestinations =
                (loadDestinationsState as ApiState.OnSuccess<List<DestinationOption>>).data
            // Null when no destination is selected. Each block below maps that to "" through
            // orEmpty.
            val currentSelectedId = loadedDestinations.find { it.isSelected }?.destinationId
            with(dateViewModel) {
                val dateQuery = currentSelectedId.orEmpty()
                // Reloads only when the id changes. A blank id is still stored as the query but
                // starts no load.
                if (query != dateQuery) {
                    query = dateQuery
                    if (!dateQuery.isBlank()) {
                        val statusRepository = repository
                        // Lookup order is the cached state, then the repository's per-id flow map,
                        // then a newly built query.
                        var statusFlow = cachedState(dateQuery, ApiState.OnLoading(null, null))
                        if (statusFlow == null) {
                            statusFlow = statusRepository.statusFlows[dateQuery]
                            if (statusFlow == null) {
                                val statusCollection = statusRepository.database.collection("Destination")
                                    .document(dateQuery)
                                    .collection("Status")
                                val isActiveField = DestinationStatus.Field.IsActive()
                                val snapshots = statusCollection.filterBy(true, isActiveField).snapshotsFlow(null)
                                val statusList = MappedFlow(MappedFlow(snapshots, 10), 11)
                                val updateAction = StatusUpdateAction(statusRepository, dateQuery, null, 1)
                                val updatedStatus = TransformFlow(statusList, updateAction)
                                val startAction = StatusStartAction(2, null)
                                statusFlow = PrefixFlow(startAction, updatedStatus).cacheIn(statusRepository.scope)
                                // Stored under the id, so selecting the same destination again
                                // reuses this flow.
                                statusRepository.statusFlows[dateQuery] = statusFlow
                            }
                        }
                        val statusResult = statusFlow.toApiFlow()
                        val boundFlow = BoundFlow(10, statusResult, this)
                        launchJob(
                            kotlin.jvm.internal.k_2.a(
                                handleWith(StatusListAction(this, null), boundFlow),
                                statusLoadState,
                                0L
                            ),
                            "load_destinations_status_list"
                        )
                    }
                }
            }
            with(routeViewModelDelegate) {
                val routeQuery = currentSelectedId.orEmpty()
                if (query != routeQuery) {
                    query = routeQuery
                    val hasQuery = !routeQuery.isBlank()
                    val peaks = peaksState
                    if (hasQuery) {
                        // Old peaks are cleared first, so the routes joined below never pair with
                        // the previous destination's peaks.
                        peaks.update { null }
                        val peaksResult = peakRepository.getPeaks(routeQuery).toApiFlow()
                        launchJob(
                            kotlin.jvm.internal.k_2.a(
                                reduceInto(ResultFlow(peaksResult, 1), peaks, StateReducer(9, null)),
                                peaksLoadState,
                                0L
                            ),
                            "load_peaks"
                        )
                    }
                    // Same condition as hasQuery. Routes start only after the peaks load has been
                    // launched.
                    if (!routeQuery.isBlank()) {
                        val routes = routesState
                        routes.update { null }
                        val routesFlow = routeRepository.getRoutes(routeQuery).toApiFlow()
                            .trackWith(routes)
                            .joinWith(peaks)
                        val routesResult = ResultFlow(routesFlow, 2)
                        launchJob(
                            kotlin.jvm.internal.k_2.a(
                                handleWith(RoutesAction(this, null), routesResult),
                                routesLoadState,
                                0L
                            ),
                            "load_routes"
                        )
                    }
                }
            }
            with(downloadViewModelDelegate) {
                val downloadQuery = currentSelectedId.orEmpty()
                // A blank id leaves the query and state untouched. A new non-blank id resets the
                // state to idle.
                if (!downloadQuery.isBlank()) {
                    if (query != downloadQuery) {
                        uiState.update { DownloadStateIdle }
                        query = downloadQuery
                    }
                }
            }
            with(reviewViewModel) {
                val destinationId = currentSelectedId.orEmpty()
                // Blank cancels the job and clears the destination. Otherwise the load relaunches
                // on every success, even for an unchanged id.
                if (destinationId.isBlank()) {
                    cancelJob("load_destination")
                    destination.update { null }
                } else {
                    launchCollect(
                        destinationRepository.getDestination(destinationId).toApiResult(),
                        "load_destination",
                        DestinationAction(this, null)
                    )
                }
            }
            // Keyed on null, not blank.
            if (currentSelectedId != null) {
                setFilterItemVisible(true)
            } else {
                setFilterItemVisible(false)
            }
            // The plural follows the loaded count. For example, 3 destinations select the plural
            // form with 3.
            setToolbarSubtitle(
                resources.getQuantityString(
                    R.plurals.select_destination,
                    loadedDestinations.size,
                    loadedDestinations.size
                )
            )
            binding.enableFilterButtons()
            // The back callback is enabled only once destinations have loaded successfully.
            backPressedCallback.isEnabled = true
        } else {
            setFilterItemVisible(false)
            setToolbarSubtitle("")
            binding.disableFilterButtons()
        }
    }
}
