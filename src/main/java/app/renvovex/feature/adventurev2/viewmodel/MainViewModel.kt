package app.renvovex.feature.adventurev2.viewmodel

import app.renvovex.core.data.repository.MapTokenRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    tokenRepository: MapTokenRepository
) : BaseViewModel() {

    /**
     * Turns the token repository stream into state scoped to this view model, so readers get the
     * latest token.
     */
    val mapToken = BaseViewModel.stateIn(this, tokenRepository.observeMapToken())
}
