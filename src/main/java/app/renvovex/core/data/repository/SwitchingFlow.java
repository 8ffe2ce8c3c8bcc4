/*
 * A Flow whose collect is chosen by kind. Kinds 0, 1 and 2 wrap the downstream collector in a
 * RepositoryFlowCollector that carries first, argument and the same kind, then collect upstream
 * into it. Any other kind combines upstream with first, as a second Flow, using argument as the
 * Function3. Every branch returns COROUTINE_SUSPENDED when collection suspends, otherwise Unit.
 */
package app.renvovex.core.data.repository;

import app.renvovex.feature.adventurev2.viewmodel.MapViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import loaders.PremiumStateLoader;

public final class SwitchingFlow implements Flow {
    
    /**
     * Picks the branch in collect; any value other than 0, 1 or 2 falls to the combine case, so
     * first and argument must have the types that kind expects.
     */
    public final int kind;
    public final Flow upstream;
    
    /**
     * A MapTokenRepository for kind 0, a MapViewModel for 1, a PremiumStateLoader for 2, otherwise
     * a Flow to combine with upstream.
     */
    public final Object first;
    /**
     * A String for kinds 0 and 1, any object for kind 2, and a Function3 for any other kind.
     */
    public final Object argument;
    
    public SwitchingFlow(Flow upstream, Object first, Object argument, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.first = first;
        this.argument = argument;
    }
    
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        Object result;
        
        switch (kind) {
            case 0:
                // A mismatched first or argument throws ClassCastException here, before anything
                // is collected.
                MapTokenRepository mapTokenRepository = (MapTokenRepository) first;
                RepositoryFlowCollector collector = new RepositoryFlowCollector(flowCollector, mapTokenRepository, (String) argument, 0);
                result = this.upstream.collect(collector, continuation);
                // The suspended marker must go back to the caller unchanged so the coroutine can
                // resume later.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return unit;
            case 1:
                MapViewModel mapViewModel = (MapViewModel) first;
                RepositoryFlowCollector collector2 = new RepositoryFlowCollector(flowCollector, mapViewModel, (String) argument, 1);
                result = this.upstream.collect(collector2, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return unit;
            case 2:
                PremiumStateLoader stateHolder = (PremiumStateLoader) first;
                RepositoryFlowCollector collector3 = new RepositoryFlowCollector(flowCollector, stateHolder, argument, 2);
                result = this.upstream.collect(collector3, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return unit;
            default:
                // combine waits until both flows have emitted, then calls the Function3 on the
                // latest pair and emits its result downstream.
                result = FlowKt.combine(this.upstream, (Flow) first, (Function3) argument).collect(flowCollector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return unit;
        }
    }
}
