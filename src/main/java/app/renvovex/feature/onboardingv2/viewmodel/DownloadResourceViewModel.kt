package app.renvovex.feature.onboardingv2.viewmodel

import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.MapTokenRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import state.UiStateDefaults

@HiltViewModel
class DownloadResourceViewModel @Inject constructor(
    private val destinationRepository: DestinationRepository,
    private val tokenRepository: MapTokenRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UiStateDefaults.initial)

    /**
     * This exposes the MutableStateFlow itself, so holders of uiStateFlow can write the state as
     * well as read it.
     */
    val uiStateFlow = _uiState

    /**
     * Starts empty. It is a plain field, not kept in the view model's state flow.
     */
    var query: String = ""
}
