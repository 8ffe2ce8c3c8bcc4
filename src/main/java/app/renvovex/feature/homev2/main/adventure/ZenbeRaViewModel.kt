package app.renvovex.feature.homev2.main.adventure

import adventure.AdventureListUiState
import zenbera.AdventureRefresher
import app.renvovex.core.data.repository.MapTokenRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import flows.onEachValue
import flows.withErrorHandler
import flows.withStart
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.home.event.PushNotificationRegistrar
import resource.PersistentString
import helpers.NavigationHelper
import utils.trackInto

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

    private val _mapboxTokenResource = MutableStateFlow<PersistentString>(PersistentString.Idle)
    private val _adventuresResource = MutableStateFlow<PersistentString>(PersistentString.Idle)
    private val _tokenLoadUiState = MutableStateFlow<AdventureListUiState>(AdventureListUiState.Loading)
    val tokenLoadUiState = _tokenLoadUiState

    init {
        // Not forced, but the state starts as Loading, so the first call always loads.
        loadMapboxToken(false)
    }

    fun loadMapboxToken(forceRefresh: Boolean) {
        val currentState = tokenLoadUiState.value
        // Without force, a Loaded state is set again instead of fetching the token and adventures
        // again.
        if (!forceRefresh && currentState is AdventureListUiState.Loaded) {
            // Keeps the loaded state instead of loading again
            launchKeyed("fake refresh") { _tokenLoadUiState.value = currentState }
        } else {
            val onError: suspend (Throwable) -> Unit = { error ->
                _tokenLoadUiState.value = AdventureListUiState.Error(error)
            }
            // Each token the repository emits starts a new adventure load, and its result replaces
            // the UI state.
            val tokenFlow = onEachValue(tokenRepository.getMapboxToken()) { token ->
                _tokenLoadUiState.value = adventureRefresher.loadAdventures(token)
            }
            // Loading is set when collection starts, before any token arrives, so the fragment
            // shows the shimmer during a refresh.
            val startedFlow = withStart({ _tokenLoadUiState.value = AdventureListUiState.Loading }, tokenFlow)
            // Errors from the token or the adventure load become an Error state. Progress is
            // tracked into _mapboxTokenResource.
            launchFlow(
                trackInto(withErrorHandler({ error -> onError(error) }, startedFlow), _mapboxTokenResource),
                "load Mapbox token"
            )
        }
    }
}
