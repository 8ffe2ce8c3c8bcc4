package zenbera;

import app.renvovex.core.data.model.Adventure;
import app.renvovex.core.data.repository.AdventureErrorHandler;
import app.renvovex.core.data.repository.AdventureRepository;
import app.renvovex.core.data.repository.EmitLoadingState;
import app.renvovex.core.data.repository.ViewModelFactoryDispatcher;
import app.renvovex.core.data.repository.ZippedFlow;
import app.renvovex.feature.homev2.main.adventure.ZenbeRaViewModel;

import app.data.Collections2;

import utils.CommonUtils;

import app.coroutines.context.Continuation2;

import text.StringBuilderUtils;

import flow.CollectingFlow;
import flow.CombinedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import flow.SnapshotFlow;
import flow.StateFlow;

import flow.FlowUtils;

import kotlin.jvm.functions.Function2;

import app.home.event.TransformStringSuspend;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.flow2.ErrorResult;

import remotedb.CollectionRef;
import remotedb.FieldCondition;
import remotedb.FieldPathRef;

import remotedbquery.FilterOperator;

import kotlin.ResultKt;

import collectors.CoroutineContext;
import transforms.ZipSuspend;

import app.ui2.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * Called with the map token. It wires the adventure, survey and preference flows into statusState,
 * then combines that with the token state into mutableUiState.
 */
public final class LoadAdventuresCoroutine extends SuspendLambda implements Function2 {

    public final ZenbeRaViewModel model;
    public Object token;

    public LoadAdventuresCoroutine(final ZenbeRaViewModel model, final Continuation2 n) {
        super(2, n);
        this.model = model;
    }

    @Override
    public final Continuation2 create(final Object token, final Continuation2 n) {
        final LoadAdventuresCoroutine loadAdventuresCoroutine = new LoadAdventuresCoroutine(this.model, n);
        loadAdventuresCoroutine.token = token;
        return loadAdventuresCoroutine;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final LoadAdventuresCoroutine loadAdventuresCoroutine = (LoadAdventuresCoroutine) this.create((String) o, (Continuation2) o2);
        final Unit instance = Unit.INSTANCE;
        loadAdventuresCoroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final String s = (String) this.token;
        final ZenbeRaViewModel model = this.model;
        final AdventureRefresher config = model.config;
        config.getClass();
        CommonUtils.checkParameterNotNull(s, "mapBoxToken");
        String s2;
        // A null user id falls back to the empty string, which then serves as both the cache key
        // and the document id.
        if ((s2 = config.authRepository.getUserId()) == null) {
            s2 = "";
        }
        final AdventureRepository adventureRepository = config.adventureRepository;
        adventureRepository.getClass();
        StateFlow cachedFlow;
        // Lookup order is the shared cached flow first, then this repository's pendingCache. A new
        // query is built only when both miss.
        if ((cachedFlow = FlowUtils.getCachedFlow(s2, new ErrorResult(null, null))) == null) {
            final HashMap pendingCache = adventureRepository.pendingCache;
            if ((cachedFlow = (StateFlow) pendingCache.get(s2)) == null) {
                final CollectionRef adventures = adventureRepository.firestore.collection("User").document(s2).collection("Adventure");
                final String invoke = Adventure.Field.Status.invoke();
                Adventure.Companion.getClass();
                // Only these three statuses are fetched. The title logic in UiStateCombiner reads
                // planned and finished.
                final List asList = Collections2.asList(new String[]{"planned", "running", "finished"});
                final FieldPathRef a = FieldPathRef.of(invoke);
                final FieldCondition condition = new FieldCondition(a, FilterOperator.IN, asList);
                final SnapshotFlow snapshots = StringBuilderUtils.toFlow(adventures.where(condition), null);
                final CoroutineContext mappedSnapshots = new CoroutineContext(snapshots, 16);
                final ViewModelFactoryDispatcher wrapped = new ViewModelFactoryDispatcher(0, mappedSnapshots, adventureRepository);
                final CoroutineContext mappedWrapped = new CoroutineContext(wrapped, 17);
                final AdventureErrorHandler errorHandler = new AdventureErrorHandler(adventureRepository, s2, (Continuation2) null, 0);
                final CombinedFlow combinedFlow = new CombinedFlow(mappedWrapped, errorHandler);
                final EmitLoadingState emitLoadingState = new EmitLoadingState(2, null);
                final CollectingFlow collectingFlow = new CollectingFlow(emitLoadingState, combinedFlow);
                final StateFlow mutableStateFlow = CommonUtils.stateInScope(collectingFlow, adventureRepository.externalScope);
                // Stored so that later loads for the same user reuse this one flow instead of
                // starting a second query.
                pendingCache.put(s2, mutableStateFlow);
                cachedFlow = mutableStateFlow;
            }
        }
        final ZipSuspend zipSuspend = new ZipSuspend(3, null);
        // The token is handed to AdventureSummaryMapper, which maps the cached adventure flow
        // before it is zipped with survey data.
        final ZippedFlow zipFlows = FlowUtils.zipFlows(FlowUtils.flowWith(new AdventureSummaryMapper(config, s, (Continuation2) null), cachedFlow), config.surveyRepository.observe(), zipSuspend);
        final StateFlow preferenceFlow = model.preferences.store.data();
        final Continuation2 create = null;
        final TransformStringSuspend transformStringSuspend = new TransformStringSuspend(2, null);
        // Mode 0 turns the summaries and the preference-derived string into ZenbeRaUiData.
        final ZippedFlow zipFlows2 = FlowUtils.zipFlows(zipFlows, FlowUtils.flowWith(transformStringSuspend, preferenceFlow), new UiStateCombiner(model, create, 0));
        final MutableStateFlow statusState = model.statusState;
        BaseViewModel.collectFlowState(model, CommonUtils.stateFlowIn(zipFlows2, statusState), "load adventure list ui state");
        final UiStateCombiner uiStateCombiner = new UiStateCombiner(model, create, 1);
        // Mode 1 merges mapboxTokenState with statusState, so the screen state depends on both the
        // token and the list data.
        BaseViewModel.collectFlowState(model, CommonUtils.stateFlowIn(Collections2.combineFlows(model.mapboxTokenState, statusState, uiStateCombiner), model.mutableUiState), "load ui state");
        return Unit.INSTANCE;
    }
}
