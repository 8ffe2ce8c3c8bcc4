package app.renvovex.feature.auth.main

import app.renvovex.config.RemoteConfig
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.ViewModelFactoryDispatcher
import app.auth.AuthErrorHandler
import app.auth.AuthStateUpdater
import app.auth.InstallSecurityGuard
import app.auth.ResultValueMapper
import app.auth.SessionClearAction
import app.auth.StartupResult
import app.auth.StartupState
import app.auth.shouldForceLogout
import app.data.SessionHolder
import app.flow2.loadedValues
import app.ui2.BaseViewModel
import flowext.FlowOps
import flows.CatchingFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf

/**
 * Combines the forced-logout decision with the current session into the value MainFragment
 * navigates by.
 */
class MainViewModel @Inject constructor(
    private val installSecurityGuard: InstallSecurityGuard,
    private val authRepository: SessionHolder,
    val navigator: StartupState,
) : BaseViewModel() {
    // The startup outcome (StartupLoader's or StartupFailureFactory's); null until the first one.
    @JvmField
    val mutableState = MutableStateFlow<StartupResult?>(null)
    val navEvent: StateFlow<StartupResult?> = mutableState

    init {
        // Runs on creation and again on each retry from the error dialog.
        load()
    }

    fun load() {
        // A repeated outcome (the same error again after a retry) must reach the screen again.
        mutableState.value = null
        val guard = installSecurityGuard
        val config = guard.configSource.observe().loadedValues()
        @Suppress("UNCHECKED_CAST")
        val latestConfig = FlowOps.mapLatest(ResultValueMapper(2, null) as suspend (Any?) -> Any?, config)
        val configUpdates = guard.configSource.observe().loadedValues()
        val repository = guard.repository
        val stored = repository.store.data
        val storedFlow = ViewModelFactoryDispatcher(1, stored, repository)
        val storedState = FlowOps.combine(configUpdates, CatchingFlow(storedFlow, { null }))
        // The user id is read once per load; with no user, presence is a constant false, and a
        // later sign-in only counts after load runs again.
        val userId = repository.currentUserId()
        val isUserPresent: Flow<Boolean>
        if (userId != null) {
            // A running adventure keeps the user signed in whatever the config says.
            val user = guard.userSource.observeRunningAdventures(userId).loadedValues()
            isUserPresent = FlowOps.mapLatest({ it != null && it as Int > 0 }, user)
        } else {
            isUserPresent = flowOf(false)
        }
        val forceLogout = FlowOps.combine(
            latestConfig,
            FlowOps.combineWith(storedState, isUserPresent) { (config, lastChecked), running ->
                guard.shouldForceLogout(config as RemoteConfig, lastChecked as Long?, running)
            },
        )
        val sessionUseCase = authRepository
        // A signed-out session also stops the map token refresh and clears the cached data.
        @Suppress("UNCHECKED_CAST")
        val session = FlowOps.onEach(
            SessionClearAction(sessionUseCase, null) as suspend (Any?) -> Unit,
            (sessionUseCase.repository as AuthRepository).observeAuthState().loadedValues(),
        )
        val sessionUpdates = FlowOps.map({ it }, session)
        // Each value is (security check active, should log out, signed in), as StartupLoader reads
        // it.
        val merge: suspend (Pair<Any?, Boolean>, Any?) -> Triple<Any?, Boolean, Any?> = { (securityCheck, shouldLogout), currentSession ->
            Triple(securityCheck, shouldLogout, currentSession)
        }
        val combined = FlowOps.combineWith(forceLogout, sessionUpdates, merge)
        // Every combined emission overwrites the previous navigation value.
        // A failure anywhere becomes the error dialog state.
        @Suppress("UNCHECKED_CAST")
        val events = FlowOps.onEach(AuthStateUpdater(this, null) as suspend (Any?) -> Unit, combined)
            .catch { (AuthErrorHandler(this@MainViewModel, null) as suspend (Throwable) -> Unit)(it) }
        launchFlow(events, "load navigation event")
    }
}
