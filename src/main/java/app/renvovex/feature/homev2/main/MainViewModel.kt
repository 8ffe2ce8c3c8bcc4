/*
 * Turns many data flows into the home screen's state and into single events for the fragment.
 * uiState combines five sources, among them the debounced FAB resource, the user document in
 * mutableEvent and the per-user config, through CombineUiStateTask, starting from
 * MainState.INITIAL. init starts the push-registration, purchase-token and loader jobs, feeds five
 * system sources to SystemNavigationEventTask, and combines mutableEvent with the latest
 * destination for NavigationEmitTask. The fragment writes back through navigate, setFabResource
 * and onEvent, and reads the results from uiState and the systemEvents sink.
 */
package app.renvovex.feature.homev2.main

import app.auth.InstallSecurityGuard
import app.home.event.AdventureEndingSoonChecker
import app.home.event.AdventureReviewResolver
import app.home.event.FabResource
import app.home.event.MainViewModelLoader
import app.home.event.MainViewModelLoader2
import app.home.event.MainViewModelRefresher
import app.home.event.PushNotificationRegistrar
import app.home.event.VelveLorRepositories
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.repository.AdventureErrorHandler
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.EmitUnitLambda
import app.renvovex.core.data.repository.RealtimeConfigRepository
import app.renvovex.core.data.repository.SharedTrackSource
import app.renvovex.core.data.repository.ViewModelFactoryDispatcher
import app.renvovex.core.data.repository.asResultFlow
import app.renvovex.core.data.repository.documentsFlow
import app.renvovex.core.data.repository.through
import app.renvovex.core.data.repository.toStateFlow
import app.support.SharedHelpers
import app.ui2.BaseViewModel
import collectors.SuspendStateMachine
import home.CombineUiStateTask
import home.EventsProvider
import home.MainNavigation
import home.MainState
import home.NavigationCombineTask
import home.NavigationEmitTask
import home.SystemNavigationEventTask
import home.UserConfigTransform
import home.isForceUpdateRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import usecase.AdventuresUseCase
import usecase.RealtimeConfigUseCase
import usecase.SettingsUseCase
import app.renvovex.core.data.repository.AdventureCatchLambda
import app.renvovex.core.data.repository.CaseSuspendLambda

/**
 * The home screen's view model. The constructor order is the one the view-model factory
 * (ViewModelFactoryProvider index 18) builds it with.
 */
class MainViewModel(
    val eventsProvider: EventsProvider,
    val pushRegistration: PushNotificationRegistrar,
    val profileStore: AdventureReviewResolver,
    finishedAdventuresSource: VelveLorRepositories,
    progressUseCase: InstallSecurityGuard,
    adventuresUseCase: AdventuresUseCase,
    settingsUseCase: SettingsUseCase,
    val authRepository: AuthRepository,
    val purchaseRepository: SharedHelpers,
    val realtimeConfigUseCase: RealtimeConfigUseCase,
) : BaseViewModel() {
    /** Push registration and purchase-token upload live in the same registrar. */
    val userStore: PushNotificationRegistrar get() = pushRegistration

    val fabResourceState = MutableStateFlow(FabResource(false, false, 0, 0, 31))
    /** Product prices by product id, when the store has delivered them. */
    val extraState = MutableStateFlow<Any?>(null)
    /** The signed-in user's document (User), null until it has loaded. */
    val mutableEvent = MutableStateFlow<Any?>(null)
    val uiState = run {
        // debounce runs before distinctUntilChanged. Three updates 100 ms apart reach uiState only
        // as the last one, 500 ms after it, and a value equal to the last one passed on is
        // dropped.
        val debouncedFabResource = fabResourceState.debounce(500L)
        val distinctFabResource = debouncedFabResource.distinctUntilChanged()
        val events = eventsProvider.events()
        val configRepository = realtimeConfigUseCase.configRepository as RealtimeConfigRepository
        // Read once at construction, so the config observed stays that of the user signed in at
        // that time; a null id becomes an empty key.
        val userId = (realtimeConfigUseCase.authRepository as AuthRepository).currentUserId()
        val userConfig = configRepository.observe(userId ?: "").mapLatest(UserConfigTransform(realtimeConfigUseCase))
        // A failure upstream emits one empty map and ends this source, so uiState keeps running on
        // its other inputs instead of failing.
        val safeUserConfig = userConfig.catch { emit(emptyMap<String, Int>()) }
        val sources = arrayOf<Flow<*>>(distinctFabResource, events, extraState, safeUserConfig, mutableEvent)
        // The sources reach CombineUiStateTask in this array order.
        BaseViewModel.toState(this, ViewModelFactoryDispatcher(17, sources, CombineUiStateTask(this)), MainState.INITIAL, null, 6)
    }

    /** The one sink of the screen's events and effects; the fragment handles and clears each one. */
    val mutableSystemEvent = MutableStateFlow<Any?>(null)
    /**
     * Three names for one sink: writing through any of them replaces the same value.
     */
    val systemEvents: MutableStateFlow<Any?> get() = mutableSystemEvent
    val events: MutableStateFlow<Any?> get() = mutableSystemEvent

    fun onEvent(event: Any?) {
        // An event equal to the pending one emits nothing, and a new event set before the
        // collector runs replaces the old one without it being seen.
        mutableSystemEvent.value = event
    }

    var shouldRefresh = true
    /** True until the first startup action was resolved: only then is a running adventure opened. */
    var isInitialLoad = true
    /**
     * Holds the last MainNavigation passed to navigate, and is null until then.
     */
    val mutableFabResource = MutableStateFlow<Any?>(null)
    val mutableNavigation = MutableStateFlow<Any?>(null)
    val navigationEvent = mutableNavigation

    init {
        // Each job runs through the base class's execute under its text label.
        execute("register push notification", suspendBlock { MainViewModelRefresher(this)() })
        execute("save in-app purchase tokens", suspendBlock { MainViewModelLoader(this).load() })

        // Cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch { MainViewModelLoader2(this@MainViewModel)() }

        // Fixed slots: 0 auth state, 1 running adventure, 2 force-update flag, 3 finished
        // adventures checked by AdventureEndingSoonChecker, 4 settings events.
        val systemSources = arrayOfNulls<Flow<*>>(5)
        systemSources[0] = authRepository.observeAuthState().asResultFlow()

        val adventureRepository = adventuresUseCase.adventureRepository as AdventureRepository
        // firstOrNull keeps the first running adventure: [finished, running A, running B] gives A,
        // and a list with no running adventure gives null inside the result.
        val adventuresUserId = (adventuresUseCase.authRepository as AuthRepository).currentUserId()
        // The running adventure, if any, of the user's adventures.
        systemSources[1] = adventureRepository.adventures(adventuresUserId ?: "").asResultFlow()
            .mapLatest { result -> result.map { list -> (list as List<*>).firstOrNull { (it as Adventure).status == "running" } } }

        val tracks = (progressUseCase.configRepository as SharedTrackSource).tracks()
        val progressAdventures = progressUseCase.adventureRepository as AdventureRepository
        val progressUserId = (progressUseCase.authRepository as AuthRepository).currentUserId()
        // Evaluated again whenever tracks or adventures emit; distinctUntilChanged turns true,
        // true, false into true, false.
        systemSources[2] = combine(tracks, progressAdventures.adventures(progressUserId ?: "")) { config, adventures ->
            isForceUpdateRequired(progressUseCase, config, adventures)
        }.distinctUntilChanged()

        val userId = finishedAdventuresSource.authRepository.currentUserId() ?: ""
        val repository = finishedAdventuresSource.adventureRepository
        // Lookup order is the repository cache, then a newly built Firestore query, so one user id
        // maps to one shared flow.
        var finishedAdventures: Flow<*>? = null
        if (finishedAdventures == null) {
            // Finished adventures are shared per user and kept in the repository cache
            val cache = repository.cache
            // A cache hit reuses the flow already built for this user id.
            finishedAdventures = cache[userId]
            if (finishedAdventures == null) {
                val status = Adventure.Field.Status.invoke()
                // The query is built when the flow is collected, so a failure to build it reaches the catch below.
                val query = flow {
                    // The path is User/{userId}/Adventure, filtered to status "finished".
                    val adventures = repository.store.collection("User").document(userId).collection("Adventure")
                    emitAll(adventures.whereEqualTo(status, "finished").documentsFlow())
                }
                // The three SuspendStateMachine stages are applied in this order.
                val mapped = query.through { SuspendStateMachine(it, 18) }
                val mappedTwice = mapped.through { SuspendStateMachine(it, 19) }
                val mappedThrice = mappedTwice.through { SuspendStateMachine(it, 20) }
                val catching = mappedThrice.catch(AdventureErrorHandler(repository, userId, 1))
                // Converted to a StateFlow in repository.scope rather than viewModelScope, and
                // stored under userId before anything collects it.
                finishedAdventures = catching.onStart(EmitUnitLambda(2, null)).toStateFlow(repository.scope)
                cache[userId] = finishedAdventures
            }
        }
        // Each result's value is mapped to a Boolean by AdventureEndingSoonChecker.
        systemSources[3] = finishedAdventures.asResultFlow()
            .mapLatest { result -> result.map { AdventureEndingSoonChecker(finishedAdventuresSource, null).invoke(it, null) as Boolean } }

        val settingsEvents = (settingsUseCase.eventsProvider as EventsProvider).events()
        systemSources[4] = settingsEvents

        @Suppress("UNCHECKED_CAST")
        val systemEvents = ViewModelFactoryDispatcher(5, systemSources as Array<Flow<*>>, this)
        BaseViewModel.collectIn(this, systemEvents.onEach(SystemNavigationEventTask(this)), "load system navigation event")

        // Both inputs are StateFlows that start at null, so combine emits at once with (null,
        // null) and again whenever either one changes.
        val navigation = combine(mutableEvent, mutableFabResource, NavigationCombineTask(this))
        BaseViewModel.collectIn(this, navigation.onEach(NavigationEmitTask(this)), "load navigation")
    }

    fun navigate(navigation: MainNavigation) {
        mutableFabResource.value = navigation
    }

    /** Replaces the current user value; the block returns the new value. */
    fun setState(block: () -> Any?) {
        // block runs on the calling thread, and its result replaces the value rather than merging
        // with it.
        mutableEvent.value = block()
    }

    fun setFabResource(fabResource: FabResource) {
        // Replaces the current value atomically
        do {
            // Retries if another thread changed the value between the read and compareAndSet; the
            // loop ends once fabResource is stored.
            val current = fabResourceState.value
        } while (!fabResourceState.compareAndSet(current, fabResource))
    }

    /** The tabs set the FAB of their loaded state here. */
    fun updateToolbar(fabResource: FabResource) = setFabResource(fabResource)

    @Suppress("UNCHECKED_CAST")
    private fun suspendBlock(block: suspend () -> Unit): Function1<Any?, Any?> = block as Function1<Any?, Any?>
}
