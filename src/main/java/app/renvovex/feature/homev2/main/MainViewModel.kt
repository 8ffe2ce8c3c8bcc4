package app.renvovex.feature.homev2.main

import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.repository.AdventureCatchLambda
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CaseSuspendLambda
import app.renvovex.core.data.repository.EmitUnitLambda
import app.renvovex.core.data.repository.RealtimeConfigRepository
import app.renvovex.core.data.repository.SharedTrackSource
import app.renvovex.core.data.repository.ViewModelFactoryDispatcher
import app.ui2.BaseViewModel
import extensions.LifecycleExtensions
import flowops.FlowOperators
import home.CombineUiStateTask
import home.EventsProvider
import app.home.event.FabResource
import home.FinishedAdventuresSource
import home.FinishedAdventuresTransform
import home.MainInitTask
import home.MainNavigation
import home.MainState
import home.NavigationCombineTask
import home.NavigationEmitTask
import home.PurchaseTokens
import home.PushRegistration
import home.RegisterPushTask
import home.SavePurchaseTokensTask
import home.SystemNavigationEventTask
import home.UserConfigTransform
import launching.CoroutineLauncher
import lookup.LookupLambda
import mapping.CatchLambda
import mapping.MappedFlow
import progress.ProgressUseCase
import queries.QueryFlows
import session.SessionStore
import states.StateHelpers
import streams.CatchingStream
import streams.DebouncedStream
import streams.DistinctStream
import streams.StartingStream
import streams.StateStreams
import streams.ValueStream
import usecase.AdventuresUseCase
import usecase.RealtimeConfigUseCase
import usecase.SettingsUseCase
import usecase.UseCaseFlows
import util.Helpers

class MainViewModel(
    val eventsProvider: EventsProvider,
    val pushRegistration: PushRegistration,
    val purchaseTokens: PurchaseTokens,
    finishedAdventuresSource: FinishedAdventuresSource,
    progressUseCase: ProgressUseCase,
    adventuresUseCase: AdventuresUseCase,
    settingsUseCase: SettingsUseCase,
    val authRepository: AuthRepository,
    val sessionStore: SessionStore,
    val realtimeConfigUseCase: RealtimeConfigUseCase,
) : BaseViewModel() {
    val fabResourceState = StateStreams.create(FabResource(false, false, 0, 0, 31))
    val extraState = StateStreams.create<Any?>(null)
    val uiState = run {
        // FAB resource updates pass through a 500 ms DebouncedStream and then a DistinctStream
        // before being combined.
        val debouncedFabResource = DebouncedStream(500L, fabResourceState, null)
        val distinctFabResource = DistinctStream(debouncedFabResource, 3)
        val events = eventsProvider.events()
        val configRepository = realtimeConfigUseCase.configRepository as RealtimeConfigRepository
        val userId = (realtimeConfigUseCase.authRepository as AuthRepository).currentUserId()
        // A null user id is replaced by an empty string, so the config stream is still built when
        // currentUserId returns null.
        val userConfig = FlowOperators.transformLatest(configRepository.observe(userId ?: ""), UserConfigTransform(realtimeConfigUseCase, null))
        // Errors from the user config stream are handled by CatchingStream before reaching the
        // combined state.
        val safeUserConfig = CatchingStream(userConfig, CatchLambda(2, null))
        // CombineUiStateTask receives values in this array order; reordering the sources changes
        // what each of its inputs holds.
        val sources = arrayOf<ValueStream<*>>(distinctFabResource, events, extraState, safeUserConfig)
        // uiState holds MainState.INITIAL until the combined sources produce a value.
        BaseViewModel.toState(this, ViewModelFactoryDispatcher(17, sources, CombineUiStateTask(this, null)), MainState.INITIAL, null, 6)
    }
    val mutableEvent = StateHelpers.mutableFlowOf<Any?>(null)
    /**
     * Stays true from creation until the fragment clears it.
     */
    var shouldRefresh = true
    val mutableFabResource = StateHelpers.mutableFlowOf<Any?>(null)
    val mutableNavigation = StateHelpers.mutableFlowOf<Any?>(null)
    val navigationEvent = mutableNavigation

    init {
        execute("register push notification", RegisterPushTask(this, null))
        execute("save in-app purchase tokens", SavePurchaseTokensTask(this, null))

        CoroutineLauncher.launch(LifecycleExtensions.viewModelScopeOf(this), null, 0, MainInitTask(this, null), 3)

        // Each of the five slots is filled below; all must be set before the array is handed to
        // the dispatcher.
        val systemSources = arrayOfNulls<ValueStream<*>>(5)
        systemSources[0] = FlowOperators.guarded(authRepository.userChanges())

        val adventureRepository = adventuresUseCase.adventureRepository as AdventureRepository
        val adventuresUserId = (adventuresUseCase.authRepository as AuthRepository).currentUserId()
        systemSources[1] = FlowOperators.guarded(adventureRepository.adventures(adventuresUserId ?: ""))

        val tracks = (progressUseCase.trackSource as SharedTrackSource).tracks()
        val progressAdventures = progressUseCase.adventureRepository as AdventureRepository
        val progressUserId = (progressUseCase.authRepository as AuthRepository).currentUserId()
        systemSources[2] = FlowOperators.guarded(UseCaseFlows.distinct(FlowOperators.combineWith(tracks, progressAdventures.adventures(progressUserId ?: ""), CaseSuspendLambda(progressUseCase, null, 11))))

        val userId = finishedAdventuresSource.authRepository.currentUserId() ?: ""
        val repository = finishedAdventuresSource.adventureRepository
        // Lookup order is preloaded value, then the repository cache, then a newly built Firestore
        // query, so one user id maps to one shared flow.
        var finishedAdventures = FlowOperators.lookupPreloaded(userId, LookupLambda(null, null))
        if (finishedAdventures == null) {
            // Finished adventures are shared per user and kept in the repository cache
            val cache = repository.cache
            finishedAdventures = cache[userId]
            if (finishedAdventures == null) {
                val adventures = repository.store.collection("User").document(userId).collection("Adventure")
                val status = Adventure.Field.Status.invoke()
                val query = QueryFlows.observe(adventures.whereEqualTo("finished", status), null)
                val mapped = MappedFlow(query, 18)
                val mappedTwice = MappedFlow(mapped, 19)
                val mappedThrice = MappedFlow(mappedTwice, 20)
                val catching = CatchingStream(mappedThrice, AdventureCatchLambda(repository, userId, null, 1))
                // The flow is shared in the repository's scope, not in this view model's scope.
                finishedAdventures = Helpers.share(StartingStream(EmitUnitLambda(2, null), catching), repository.scope)
                // Stored under the user id so later lookups for the same user reuse this flow
                // instead of building another query.
                cache[userId] = finishedAdventures
            }
        }
        systemSources[3] = FlowOperators.guarded(FlowOperators.transformWith(FinishedAdventuresTransform(finishedAdventuresSource, null), finishedAdventures))

        val settingsEvents = (settingsUseCase.eventsProvider as EventsProvider).events()
        systemSources[4] = ViewModelFactoryDispatcher(6, settingsEvents, settingsUseCase)

        val systemEvents = ViewModelFactoryDispatcher(5, systemSources, this)
        BaseViewModel.collectIn(this, UseCaseFlows.onEach(SystemNavigationEventTask(this, null), systemEvents), "load system navigation event")

        // Navigation is emitted from the combination of mutableEvent and mutableFabResource, so it
        // depends on values from both.
        val navigation = UseCaseFlows.combine(mutableEvent, mutableFabResource, NavigationCombineTask(this, null))
        BaseViewModel.collectIn(this, UseCaseFlows.onEach(NavigationEmitTask(this, null), navigation), "load navigation")
    }

    fun navigate(navigation: MainNavigation) {
        StateHelpers.set(mutableFabResource, navigation)
    }

    fun setFabResource(fabResource: FabResource) {
        // Replaces the current value atomically
        do {
            // The loop repeats only when another writer changes the value between this read and
            // compareAndSet.
            val current = fabResourceState.value
        } while (!fabResourceState.compareAndSet(current, fabResource))
    }
}
