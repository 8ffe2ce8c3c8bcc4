package app.renvovex.core.data.repository;

import config.RemoteConfig;
import tracking.CrashlyticsWrapper;
import app.flow2.ErrorReporter;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds one shared track flow on first request and keeps it for later requests.
 */
public final class SharedTrackSource {
    
    public final CoroutineScope externalScope;
    public kotlinx.coroutines.flow.StateFlow cachedFlow;
    
    public final RemoteConfig dataStore;
    public final ErrorReporter trackStore;
    public final CrashlyticsWrapper converter;
    
    public SharedTrackSource(CoroutineScope externalScope, RemoteConfig dataStore, ErrorReporter trackStore, CrashlyticsWrapper converter) {
        this.externalScope = externalScope;
        this.dataStore = dataStore;
        this.trackStore = trackStore;
        this.converter = converter;
    }
    
    /**
     * Only the first call builds the flow. Later calls return the same cached instance.
     */
    public final kotlinx.coroutines.flow.StateFlow getSharedFlow() {
        kotlinx.coroutines.flow.StateFlow flow = this.cachedFlow;
        if (flow == null) {
            ClearPersistenceFlow clearFlow = new ClearPersistenceFlow(this, null);
            kb.i_2 wrapped = new kb.i_2(clearFlow);
            ResultMapper mapped = new ResultMapper(wrapped, 7);
            CaseSuspendLambda lambda = new CaseSuspendLambda(this, null, 0);
            kb.y_2 combined = new kb.y_2(mapped, lambda);
            EmitUnitFlowLambda emitter = new EmitUnitFlowLambda(2, null);
            // The finished chain is passed to L9.b_2.f together with externalScope, and the result
            // is cached.
            flow = RepositoryFlowsKt.toStateFlow(new kb.w_2(emitter, combined), this.externalScope);
            this.cachedFlow = flow;
        }
        return flow;
    }
}
