/*
 * Builds the timeline state for one adventure. It takes the adventure id from saved state and the
 * current user id, then observes that adventure. For each adventure value it combines the
 * adventure's checkpoints with the places of its destination into a pair, and exposes the result
 * through BaseViewModel.stateIn. Only ErrorState2 emissions pass each stage; other repository
 * states are dropped.
 */
package app.renvovex.feature.adventure.review.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.flow2.ErrorState2
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.renvovex.core.data.repository.PlaceRepository
import app.renvovex.core.data.repository.TransformedFlow
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

@HiltViewModel
class AdventureDetailViewModel @Inject constructor(
    adventureRepository: AdventureRepository,
    private val authRepository: AuthRepository,
    private val checkpointRepository: CheckpointRepository,
    private val placeRepository: PlaceRepository,
    val state: SavedStateHandle,
) : BaseViewModel() {

    /**
     * The reviewed adventure's timeline: its checkpoints with the places of its destination, as
     * TimelineDate headers and TimelineItem rows (LoadingState first, then ErrorState2(list)).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val adventureState = run {
        // Read at once below. A missing id becomes an empty string rather than an exception.
        val lazyAdventureId = lazy { state.get<String>("adventureId") ?: "" }
        // Read once at construction. A null user becomes "" in both queries.
        val userId = authRepository.getCurrentUserId()

        // catch ends the flow quietly on an error, and filterNotNull drops adventures whose data
        // is null.
        val adventure = adventureRepository.observeAdventure(userId ?: "", lazyAdventureId.value)
            .filterIsInstance<ErrorState2>()
            .map { it.data as Adventure? }
            .catch { }
            .filterNotNull()

        // Each adventure value restarts the timeline with its own checkpoints and places.
        BaseViewModel.stateIn(this, TransformedFlow(adventure.flatMapLatest { result ->
            combine(
                checkpointRepository.checkpointsFlow(userId ?: "", result.id).filterIsInstance<ErrorState2>(),
                placeRepository.observePlaces(result.destinationId).filterIsInstance<ErrorState2>(),
            ) { checkpoints, places -> Pair(checkpoints.data, places.data) }
        }, 11))
    }

}
