package app.renvovex.feature.homev2.main.adventure

import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import zenbera.AdventureRefresher
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.repository.MapTokenRepository
import app.offline.hasAccessToken
import app.offline.setAccessToken
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.home.event.PushNotificationRegistrar
import helpers.NavigationHelper
import zenbera.AdventureSummaryMapper
import zenbera.DelayedStateUpdate
import zenbera.ErrorHandlerCoroutine
import zenbera.LoadedState
import zenbera.LoadAdventuresCoroutine
import zenbera.ResetStateCoroutine
import zenbera.SimpleState
import zenbera.UiState
import zenbera.UiStateCombiner

/**
 * Loads the Mapbox token and the adventures that depend on it.
 */
@HiltViewModel
class ZenbeRaViewModel @Inject constructor(
    private val tokenRepository: MapTokenRepository,
    private val adventureRefresher: AdventureRefresher,
    private val pushNotificationRegistrar: PushNotificationRegistrar,
    private val navigationHelper: NavigationHelper,
) : BaseViewModel() {

    /** The repositories the adventure list is loaded from. */
    @JvmField
    val config: AdventureRefresher = adventureRefresher
    @JvmField
    val analytics: NavigationHelper = navigationHelper

    /** The Mapbox token: loading, the token (ErrorState2) or the failure. */
    val mapboxTokenState = MutableStateFlow<MapState>(IdleState)
    /** The list data (ZenbeRaUiData in ErrorState2) built from the user's adventures. */
    val statusState = MutableStateFlow<MapState>(IdleState)
    /** The screen state, from the token state and the list data. */
    @JvmField
    val mutableUiState = MutableStateFlow<UiState>(SimpleState.IDLE)
    val uiState: StateFlow<UiState> = mutableUiState
    val tokenLoadUiState: StateFlow<UiState> = mutableUiState

    init {
        // Not forced, but the state starts as IDLE, so the first call always loads.
        loadAdventures(false)
    }

    fun loadMapboxToken(forceRefresh: Boolean) = loadAdventures(forceRefresh)

    fun loadAdventures(forceRefresh: Boolean) {
        val currentState = uiState.value
        // Without force, a Loaded state is set again instead of fetching the token and adventures
        // again.
        if (!forceRefresh && currentState is LoadedState) {
            // Keeps the loaded state instead of loading again
            launchKeyed("fake refresh", suspendBlock { DelayedStateUpdate(this, currentState)() })
        } else {
            launchKeyed("load Mapbox token", suspendBlock {
                // Loading is set before any token arrives, so the fragment shows the shimmer
                // during a refresh.
                ResetStateCoroutine(this, null).invoke(null)
                mapboxTokenState.value = LoadingState
                runCatching { tokenRepository.getMapboxToken() }
                    .onSuccess { token ->
                        // The map SDK gets the token here too when none is stored (a user with no
                        // adventures for AdventureSummaryMapper to store it), as the planner's map
                        // preview and region download read it from there.
                        if (!hasAccessToken(tokenRepository.context) && token.isNotBlank()) setAccessToken(tokenRepository.context, token)
                        mapboxTokenState.value = ErrorState2(token)
                        LoadAdventuresCoroutine(this, null).invoke(token, null)
                    }
                    .onFailure { error ->
                        mapboxTokenState.value = ErrorState(error)
                        ErrorHandlerCoroutine(this, null).invoke(error, null)
                    }
            })
        }
    }

    /**
     * Wires the user's adventures into statusState, then combines that with the token state into
     * mutableUiState. The token is handed to AdventureSummaryMapper, which checks the offline data
     * with it.
     */
    fun loadAdventureList(mapBoxToken: String) {
        // A null user id falls back to the empty string.
        val userId = config.authRepository.getUserId() ?: ""
        val summaryMapper = AdventureSummaryMapper(config, mapBoxToken)
        val summaries = config.adventureRepository.adventures(userId).map { state ->
            when (state) {
                is ErrorState2 -> runCatching { @Suppress("UNCHECKED_CAST") ErrorState2(summaryMapper(state.data as List<Adventure>)) }
                    .getOrElse { ErrorState(it) }
                is MapState -> state
                else -> IdleState
            }
        }
        val userName = flow { emit(config.authRepository.firebaseAuth.currentUser?.displayName.orEmpty()) }
        // Mode 0 turns the summaries and the user's name into ZenbeRaUiData.
        val uiData = combine(summaries, userName) { state, name ->
            if (state is ErrorState2) ErrorState2(UiStateCombiner(this, null, 0).invoke(state.data, name, null)) else state
        }
        launchFlow(uiData.onEach { statusState.value = it }, "load adventure list ui state")
        // Mode 1 merges mapboxTokenState with statusState, so the screen state depends on both the
        // token and the list data.
        val screenState = combine(mapboxTokenState, statusState) { token, data ->
            UiStateCombiner(this, null, 1).invoke(token, data, null) as UiState
        }
        launchFlow(screenState.onStart { emit(SimpleState.LOADING) }.onEach { mutableUiState.value = it }, "load ui state")
    }

    @Suppress("UNCHECKED_CAST")
    private fun suspendBlock(block: suspend () -> Unit): Function1<Any?, Any?> = block as Function1<Any?, Any?>
}
