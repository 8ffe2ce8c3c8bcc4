package app.renvovex.feature.auth.signin

import app.auth.signin.SignInAction
import app.auth.signin.SignInState
import app.data.DataHolder
import app.flow2.LoadingState
import app.renvovex.core.data.repository.SharedTrackSource
import app.ui2.BaseViewModel
import flowext.FlowOps
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Exposes the sign-in UI state and navigation events; signInUseCase is public so the fragment can
 * pass it the picker result.
 * signInUseCase is DataHolder kind 6: the config and auth repositories.
 */
class SignInViewModel @Inject constructor(val signInUseCase: DataHolder) : BaseViewModel() {
    private val _uiState = MutableStateFlow(SignInState.IDLE)
    val authUiState = _uiState
    // One-shot sign-in events (SignInAction), reset to null once handled.
    val mutableEvent = MutableStateFlow<SignInAction?>(null)
    val navEvent = mutableEvent

    // The same flows under the names the button's click handler uses.
    val uiState get() = _uiState
    val commands get() = mutableEvent

    init { load() }

    fun load() {
        val source = (signInUseCase.primary as SharedTrackSource).observe()
        // onStart resets to IdleState on every load, so a reload after a cancelled picker enables
        // the button before the repository emits.
        // The button waits while the config loads.
        val states = FlowOps.onStart(
            FlowOps.mapLatest<Any?, SignInState>({ if (it == LoadingState) SignInState.LOADING else SignInState.IDLE }, source),
            { _uiState.value = SignInState.IDLE },
        )
        val updates = FlowOps.map<SignInState, SignInState>({ it }, states)
        launchFlow(FlowOps.onEach<SignInState>({ _uiState.value = it }, updates), "load ui state")
    }
}
