/*
 * A suspend lambda that takes a MapCollector and calls its sendState with viewModel.stateKey.
 * invoke casts the argument, and create stores it in value on a fresh instance sharing the view
 * model. invokeSuspend makes the single call and returns Unit.
 */
package app.map.checkpoint;

import app.renvovex.feature.adventurev2.viewmodel.MapViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import store.MapCollector;

/**
 * Sends the state for the view model's state key.
 */
public final class SendMapStateCoroutine extends SuspendLambda implements Function2 {
    public final MapViewModel viewModel;
    /**
     * Receives the MapCollector in create. No string is captured here, so the only data sent is
     * viewModel.stateKey as it stands when invokeSuspend runs.
     */
    public Object value;

    public SendMapStateCoroutine(MapViewModel mapViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ((MapCollector) this.value).sendState(this.viewModel.stateKey);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SendMapStateCoroutine continuation = new SendMapStateCoroutine(this.viewModel, completion);
        continuation.value = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object t, Object t2) {
        return ((SendMapStateCoroutine) create((MapCollector) t, (Continuation) t2)).invokeSuspend(Unit.INSTANCE);
    }
}
