package app.renvovex.feature.onboardingv2.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.MapTokenRepository
import app.renvovex.core.data.repository.RepositoryFlow
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import flowext.toFlow
import javax.inject.Inject
import preview.PreviewState
import savedstate.getArg

@HiltViewModel
class MapPreviewViewModel @Inject constructor(
    state: SavedStateHandle,
    destinationRepository: DestinationRepository,
    private val tokenRepository: MapTokenRepository,
) : BaseViewModel() {

    /**
     * destinationId is read from saved state once, when the view model is built, so this preview
     * stays bound to that destination. PreviewState(null, null) is passed along with the load flow
     * and carries no data.
     */
    val previewState =
        toStateFlow(
            RepositoryFlow(
                15,
                destinationRepository.loadDestinationFlow(state.getArg<String>("destinationId").value).toFlow(),
                PreviewState(null, null),
            ),
        )
}
