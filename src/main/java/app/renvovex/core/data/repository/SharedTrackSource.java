/*
 * Builds a state flow shared in externalScope from a chain of stages. ClearPersistenceFlow becomes
 * a cold flow via FlowKt.flow, ResultMapper wraps it, catchWith attaches a CaseSuspendLambda, and
 * onStart puts EmitUnitFlowLambda in front. observe, observeConfig and tracks all return
 * getSharedFlow, so every caller sees the same StateFlow.
 */
package app.renvovex.core.data.repository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import tracking.CrashlyticsWrapper;
import app.flow2.ErrorReporter;
import kotlinx.coroutines.CoroutineScope;

public final class SharedTrackSource {
    
    public final CoroutineScope externalScope;
    /**
     * Null until getSharedFlow first runs; nothing in this class clears it again.
     */
    public kotlinx.coroutines.flow.StateFlow cachedFlow;
    
    public final FirebaseRemoteConfig dataStore;
    public final ErrorReporter trackStore;
    public final CrashlyticsWrapper converter;
    
    public SharedTrackSource(CoroutineScope externalScope, FirebaseRemoteConfig dataStore, ErrorReporter trackStore, CrashlyticsWrapper converter) {
        this.externalScope = externalScope;
        this.dataStore = dataStore;
        this.trackStore = trackStore;
        this.converter = converter;
    }
    
    /**
     * Only the first call builds the flow. Later calls return the same cached instance.
     */
    // The same flow under the names some callers use.
    public final StateFlow observe() {
        return getSharedFlow();
    }

    public final StateFlow observeConfig() {
        return getSharedFlow();
    }

    public final StateFlow tracks() {
        return getSharedFlow();
    }

    public final kotlinx.coroutines.flow.StateFlow getSharedFlow() {
        kotlinx.coroutines.flow.StateFlow flow = this.cachedFlow;
        if (flow == null) {
            // ClearPersistenceFlow gets this and no continuation; FlowKt.flow runs its body anew
            // for each collection of the chain.
            ClearPersistenceFlow clearFlow = new ClearPersistenceFlow(this, null);
            kotlinx.coroutines.flow.Flow wrapped = FlowKt.flow(clearFlow);
            ResultMapper mapped = new ResultMapper(wrapped, 7);
            CaseSuspendLambda lambda = new CaseSuspendLambda(this, null, 0);
            // The same owner is passed to CaseSuspendLambda, with 0 as its last argument.
            kotlinx.coroutines.flow.Flow combined = RepositoryFlowsKt.catchWith(mapped, lambda);
            // As the onStart action, EmitUnitFlowLambda runs before any upstream value reaches the
            // state flow.
            EmitUnitFlowLambda emitter = new EmitUnitFlowLambda(2, null);
            // The finished chain is shared as a state flow in externalScope, and the result is
            // cached.
            flow = RepositoryFlowsKt.toStateFlow(FlowKt.onStart(combined, emitter), this.externalScope);
            this.cachedFlow = flow;
        }
        return flow;
    }
}
