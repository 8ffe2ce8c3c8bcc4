/*
 * Stores each destination it is given as the current value of the review view model's placeState.
 * create copies the view model into a fresh instance that holds the destination, invoke runs that
 * instance at once, and the write completes without suspending.
 */
package app.onboarding;

import app.renvovex.core.data.model.Destination;
import app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DestinationStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create before invokeSuspend reads it and casts it to Destination.
     */
    public Object input;
    public final ReviewViewModel viewModel;

    public DestinationStateUpdater(ReviewViewModel reviewViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reviewViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DestinationStateUpdater updater = new DestinationStateUpdater(viewModel, continuation);
        updater.input = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DestinationStateUpdater updater = (DestinationStateUpdater) create((Destination) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the update immediately and always answers Unit to the caller.
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Destination destination = (Destination) input;
        MutableStateFlow mutableStateFlow = viewModel.placeState;
        // Replace the current value atomically
        Object value;
        // getValue and compareAndSet repeat only while another writer changes placeState between
        // them; the destination is written whatever the previous value was.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, destination));
        return Unit.INSTANCE;
    }
}
