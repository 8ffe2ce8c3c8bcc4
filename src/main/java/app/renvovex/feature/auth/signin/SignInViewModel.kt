package app.renvovex.feature.auth.signin

import app.renvovex.core.data.repository.SignInRepository
import authsignin.IdleState
import app.ui2.BaseViewModel
import flowext.FlowOps
import flows.ValueFlows
import javax.inject.Inject
import state.StateFactory
import usecase.SignInUseCase

/**
 * Exposes the sign-in UI state and navigation events; signInUseCase is public so the fragment can
 * pass it the picker result.
 */
class SignInViewModel @Inject constructor(val signInUseCase: SignInUseCase) : BaseViewModel() {
    private val _uiState = ValueFlows.of(IdleState)
    val authUiState = _uiState
    private val _navEvent = StateFactory.mutableFlowOf(null)
    val navEvent = _navEvent

    init { load() }

    fun load() {
        val source = (signInUseCase.repository as SignInRepository).observe()
        // onStart resets to IdleState on every load, so a reload after a cancelled picker enables
        // the button before the repository emits.
        val states = FlowOps.onStart(FlowOps.mapLatest({ it }, source), { _uiState.value = IdleState })
        val updates = FlowOps.map({ it }, states)
        launchFlow(FlowOps.onEach({ _uiState.value = it }, updates), "load ui state")
    }
}
