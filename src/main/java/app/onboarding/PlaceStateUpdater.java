/*
 * Writes each place it receives into the review view model's routeState, replacing the previous
 * value. create binds the place to a new instance, invoke runs it straight away and always returns
 * Unit, and the update finishes without suspending.
 */
package app.onboarding;

import app.renvovex.core.data.model.Place;
import app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PlaceStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Filled by create and read once by invokeSuspend as the Place to store.
     */
    public Object input;
    public final ReviewViewModel viewModel;

    public PlaceStateUpdater(ReviewViewModel reviewViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reviewViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlaceStateUpdater updater = new PlaceStateUpdater(viewModel, continuation);
        updater.input = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument must be a Place; any other type fails at this cast before routeState is
        // touched.
        PlaceStateUpdater updater = (PlaceStateUpdater) create((Place) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Place place = (Place) input;
        MutableStateFlow mutableStateFlow = viewModel.routeState;
        // Replace the current value atomically
        Object value;
        // The loop retries only when another writer changes routeState between getValue and
        // compareAndSet; the place is stored whatever value it replaces.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, place));
        return Unit.INSTANCE;
    }
}
