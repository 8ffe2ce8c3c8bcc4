/*
 * Suspend lambda bound to a MainViewModel that turns a failure into a startup state. Each call
 * goes through create, which builds a new instance carrying the Throwable. invokeSuspend then asks
 * StartupFailureFactory for a state and writes it into the model's mutableState. It finishes in
 * one step and never suspends.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import app.renvovex.feature.auth.main.MainViewModel;

import flow.FlowUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import support.CoroutineHelpers;
import app.coroutines.context.Continuation2;

public final class AuthErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel model;
    public Object error;

    public AuthErrorHandler(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.model = mainViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The model is carried over from the receiver, so every copy writes to the same view
        // model.
        AuthErrorHandler authErrorHandler = new AuthErrorHandler(this.model, continuation);
        authErrorHandler.error = value;
        return authErrorHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A non-Throwable argument fails here with ClassCastException, before any state is
        // touched.
        AuthErrorHandler authErrorHandler = (AuthErrorHandler) create((Throwable) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is dropped, so callers always get Unit back.
        authErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineHelpers.throwOnFailure(result);
        Throwable throwable = (Throwable) this.error;
        // Overwrites whatever state the model held, so the latest error wins.
        FlowUtils.setValue(this.model.mutableState, new StartupFailureFactory(throwable).invoke());
        return Unit.INSTANCE;
    }
}
