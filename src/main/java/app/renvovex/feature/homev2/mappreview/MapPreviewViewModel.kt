package app.renvovex.feature.homev2.mappreview

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.MapTokenRepository
import app.renvovex.core.data.repository.asResultFlow
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import f2.LoadDestinationLambda
import f2.MapPreviewEffect
import f2.MapPreviewEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import f2.MapPreviewIdle.INSTANCE as MapPreviewLoadingState

@HiltViewModel
class MapPreviewViewModel
  @Inject
  constructor(
    state: SavedStateHandle,
    private val destinationRepository: DestinationRepository,
    val tokenRepository: MapTokenRepository,
  ) : BaseViewModel() {
    // Starts in the loading state, which keeps the location text hidden in the fragment.
    // (LoadDestinationLambda puts OnLoaded(name) here.)
    val mutableUiState = MutableStateFlow<MapPreviewEvent>(MapPreviewLoadingState)

    val uiState = mutableUiState

    // One-off effects (ShowErrorDialog) for the screen; it clears each one it handles.
    val mutableDestination = MutableStateFlow<MapPreviewEffect?>(null)

    val destination = mutableDestination

    /** The effects under the name the preview's handlers use. */
    val navigationEvents get() = mutableDestination

    // Read from the saved state under the key "destinationId", the navigation argument of that
    // name.
    private val destinationId: String = state.get<String>("destinationId").orEmpty()

    init {
      loadDestination()
    }

    private fun loadDestination() {
      // The loaded destination or its failure, as results (loading states are skipped).
      val destinationFlow = destinationRepository.loadDestinationFlow(destinationId).asResultFlow()
      // Each result becomes OnLoaded or an error effect. The string labels the launched job, so a
      // new load replaces the previous one.
      @Suppress("UNCHECKED_CAST")
      launchFlow(
        destinationFlow.onEach(LoadDestinationLambda(this, null) as suspend (Result<Any?>) -> Unit),
        "load destination",
      )
    }

    /** The error dialog's retry: loads the destination again. */
    fun retryDownload() = loadDestination()
  }
