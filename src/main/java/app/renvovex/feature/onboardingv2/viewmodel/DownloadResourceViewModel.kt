package app.renvovex.feature.onboardingv2.viewmodel

import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.MapTokenRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import state.DownloadUiState
import state.UiStateDefaults

@HiltViewModel
class DownloadResourceViewModel @Inject constructor(
    val destinationRepository: DestinationRepository,
    val tokenRepository: MapTokenRepository,
) : BaseViewModel() {

    @JvmField
    val uiState = MutableStateFlow<DownloadUiState>(UiStateDefaults.initial)

    /**
     * This exposes the MutableStateFlow itself, so holders of uiStateFlow can write the state as
     * well as read it.
     */
    val uiStateFlow = uiState

    /** The download state under the name the download screen reads and writes it by. */
    val downloadState get() = uiState

    /**
     * Starts empty. It is a plain field, not kept in the view model's state flow.
     */
    var query: String = ""

    // The picked destination's id under the names the download reads it by: the tile region is
    // stored under it.
    val regionId: String get() = query
    val tileRegionId: String get() = query

    /** The destinations under the name the download reads them by. */
    val repository: DestinationRepository get() = destinationRepository
}
