/*
 * Copies each route it receives into the review view model's adventureState. create pairs the
 * route with a new instance, invoke runs the update right away and returns Unit, and no step
 * suspends.
 */
package app.onboarding;

import app.renvovex.core.data.model.Route;
import app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RouteStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The route handed to create, which invokeSuspend casts to Route.
     */
    public Object input;
    public final ReviewViewModel viewModel;

    public RouteStateUpdater(ReviewViewModel reviewViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reviewViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RouteStateUpdater updater = new RouteStateUpdater(viewModel, continuation);
        updater.input = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RouteStateUpdater updater = (RouteStateUpdater) create((Route) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is ignored here, so callers see only Unit.
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Route route = (Route) input;
        MutableStateFlow mutableStateFlow = viewModel.adventureState;
        // Replace the current value atomically
        Object value;
        // Repeats only if adventureState changes between the read and compareAndSet; whatever the
        // old value was, the route ends up stored.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, route));
        return Unit.INSTANCE;
    }
}
