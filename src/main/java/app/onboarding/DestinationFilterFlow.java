/*
 * Wraps an upstream Flow so that each collection passes the downstream collector through a
 * DestinationFilterCollector bound to the select-destination view model. The kind given at
 * construction fixes which of two collector variants is used, and collect then returns whatever
 * the upstream collect signals about suspension.
 */
package app.onboarding;

import app.renvovex.feature.onboardingv2.viewmodel.SelectDestinationViewModelV2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DestinationFilterFlow implements Flow {

    /**
     * Any value other than 0 falls through to variant 1, so only zero and non-zero are told apart.
     */
    public final int kind;
    public final Flow source;
    public final SelectDestinationViewModelV2 viewModel;

    public DestinationFilterFlow(Flow sourceFlow, SelectDestinationViewModelV2 viewModelF, int selection) {
        this.kind = selection;
        this.source = sourceFlow;
        this.viewModel = viewModelF;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object object;
        // kind selects the collector variant that wraps the downstream collector
        switch (kind) {
            case 0:
                Object objCollect = source.collect(new DestinationFilterCollector(flowCollector, viewModel, 0), continuation);
                object = Unit.INSTANCE;
                // A COROUTINE_SUSPENDED result from upstream is passed up so the caller waits; any
                // other result is replaced by Unit.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : object;
            default:
                Object objCollect2 = source.collect(new DestinationFilterCollector(flowCollector, viewModel, 1), continuation);
                object = Unit.INSTANCE;
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : object;
        }
    }
}
