package app.renvovex.feature.homev2.mappreview

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.MapTokenRepository
import app.renvovex.core.model.Destination
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import eventstate.nullableStateOf
import extensions.argument
import flowhooks.onEachValue
import flowops.adapt
import flowstate.mutableStateFlowOf
import javax.inject.Inject
import preview.MapPreviewLoadingState

@HiltViewModel
class MapPreviewViewModel
  @Inject
  constructor(
    state: SavedStateHandle,
    destinationRepository: DestinationRepository,
    private val tokenRepository: MapTokenRepository,
  ) : BaseViewModel() {
    // Starts in the loading state, which keeps the location text hidden in the fragment.
    private val mutableUiState = mutableStateFlowOf(MapPreviewLoadingState)

    val uiState = mutableUiState

    private val mutableDestination = nullableStateOf<Destination?>(null)

    val destination = mutableDestination

    init {
      // Read from the saved state under the key "destinationId", the navigation argument of that
      // name.
      val destinationId: String by argument(state, "destinationId")
      val destinationFlow = destinationRepository.loadDestinationFlow(destinationId).adapt()
      // Each emitted destination replaces the previous value. The string labels the launched job.
      launchFlow(
        onEachValue({ destination -> mutableDestination.value = destination }, destinationFlow),
        "load destination",
      )
    }
  }
