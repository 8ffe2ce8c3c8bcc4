package app.renvovex.feature.onboardingv2.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.MapTokenRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class MapPreviewViewModel @Inject constructor(
    state: SavedStateHandle,
    destinationRepository: DestinationRepository,
    val tokenRepository: MapTokenRepository,
) : BaseViewModel() {

    /**
     * destinationId is read from saved state once, when the view model is built, so this preview
     * stays bound to that destination: the state of its load (loading, the Destination, or an
     * error).
     */
    val previewState: StateFlow<Any?> =
        destinationRepository.loadDestinationFlow(state.get<String>("destinationId").orEmpty())

    /** The preview's state under the name the preview screen reads it by. */
    val mapState: StateFlow<Any?> get() = previewState
}
