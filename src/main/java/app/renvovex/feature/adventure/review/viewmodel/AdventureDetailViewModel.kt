package app.renvovex.feature.adventure.review.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository
import app.renvovex.core.data.repository.PlaceRepository
import app.ui2.BaseViewModel
import common.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

@HiltViewModel
class AdventureDetailViewModel @Inject constructor(
    adventureRepository: AdventureRepository,
    private val authRepository: AuthRepository,
    private val checkpointRepository: CheckpointRepository,
    private val placeRepository: PlaceRepository,
    private val state: SavedStateHandle,
) : BaseViewModel() {

    val adventureState = run {
        // A missing "adventureId" becomes an empty string. The lazy value is read right away
        // below.
        val lazyAdventureId = lazy { state.get<String>("adventureId") ?: "" }
        // Read once at construction. A null user id is passed on as an empty string.
        val userId = authRepository.getCurrentUserId()

        val adventure = toStateFlow(
            adventureRepository.observeAdventure(userId ?: "", lazyAdventureId.value)
                .asResult()
                .catch { },
        ).filterNotNull()

        // The identity mapLatest passes results through unchanged.
        toStateFlow(adventure.mapLatest { result -> result })
    }

}
