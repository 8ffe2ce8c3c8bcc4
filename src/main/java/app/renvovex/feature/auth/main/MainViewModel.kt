package app.renvovex.feature.auth.main

import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.ViewModelFactoryDispatcher
import app.auth.InstallSecurityGuard
import app.auth.StartupState
import app.ui2.BaseViewModel
import flowext.FlowOps
import flowinternal.CombineTransform
import flowinternal.ConstantFlow
import flows.CatchingFlow
import flows.DataFlow
import flows.WrappedFlow
import javax.inject.Inject
import state.StateFactory
import usecase.ObserveSessionUseCase

/**
 * Combines the forced-logout decision with the current session into the value MainFragment
 * navigates by.
 */
class MainViewModel @Inject constructor(
    private val installSecurityGuard: InstallSecurityGuard,
    private val authRepository: ObserveSessionUseCase,
    private val startupState: StartupState,
) : BaseViewModel() {
    private val _navEvent = StateFactory.mutableFlowOf(null)
    val navEvent = _navEvent

    init {
        // Runs on creation and again on each retry from the error dialog.
        load()
    }

    fun load() {
        val guard = installSecurityGuard
        val config = guard.configSource.observe()
        val latestConfig = FlowOps.mapLatest({ it }, config)
        val configUpdates = guard.configSource.observe()
        val repository = guard.repository
        val stored = repository.store.observe()
        val storedFlow = ViewModelFactoryDispatcher(1, stored, repository)
        val storedState = FlowOps.combine(configUpdates, CatchingFlow(storedFlow, { null }))
        // The user id is read once per load; with no user, presence is a constant false, and a
        // later sign-in only counts after load runs again.
        val userId = repository.currentUserId()
        val isUserPresent: DataFlow
        if (userId != null) {
            val user = guard.userSource.observeUser(userId)
            isUserPresent = FlowOps.mapLatest({ it != null }, user)
        } else {
            val noUser = ConstantFlow(false)
            isUserPresent = WrappedFlow(noUser, 1)
        }
        val forceLogout = FlowOps.combine(
            latestConfig,
            FlowOps.combineWith(storedState, isUserPresent, CombineTransform(guard::shouldForceLogout, null)),
        )
        val sessionUseCase = authRepository
        val session = (sessionUseCase.repository as AuthRepository).observeSession()
        val sessionUpdates = FlowOps.map({ it }, session)
        // Each navigation value is the pair of (shouldLogout, currentSession).
        val merge: suspend (Any?, Any?) -> Any? = { shouldLogout, currentSession -> shouldLogout to currentSession }
        val combined = FlowOps.combineWith(forceLogout, sessionUpdates, CombineTransform(merge, null))
        val events = FlowOps.map({ it }, combined)
        // Every combined emission overwrites the previous navigation value.
        launchFlow(FlowOps.onEach({ _navEvent.value = it }, events), "load navigation event")
    }
}
