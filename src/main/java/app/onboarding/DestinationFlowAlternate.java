/*
 * For a given destination, builds a flow of its routes from the review view model's route
 * repository, narrowed by the stored id through a SwitchFlow of kind 1. invokeSuspend returns that
 * flow itself as its result rather than emitting anything.
 */
package app.onboarding;

import app.renvovex.core.data.model.Destination;
import app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel;

import app.onboarding.OnboardingFlows;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DestinationFlowAlternate extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    /**
     * Key passed to SwitchFlow, which hands it to the IdMatchCollector wrapping each downstream
     * collector.
     */
    public final String id;
    public final ReviewViewModel viewModel;

    public DestinationFlowAlternate(ReviewViewModel reviewViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reviewViewModel;
        this.id = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DestinationFlowAlternate source = new DestinationFlowAlternate(viewModel, id, continuation);
        source.input = obj;
        return source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the state updaters, this returns the value from invokeSuspend, here the built
        // flow, to the caller.
        return ((DestinationFlowAlternate) create((Destination) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Destination destination = (Destination) input;
        return new SwitchFlow(OnboardingFlows.loadedData(viewModel.routeRepository.observeRoutes(destination.getId())), id, 1);
    }
}
