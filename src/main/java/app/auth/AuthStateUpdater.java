/*
 * Suspend lambda bound to a MainViewModel that maps a Triple of three flags into a new startup
 * state. invoke builds a fresh instance holding the Triple through create and runs it at once.
 * invokeSuspend passes the model and the three unboxed flags to StartupLoader. It then writes the
 * resulting value into mutableState. The whole call completes in one step and returns Unit.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import app.renvovex.feature.auth.main.MainViewModel;

import flow.FlowUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import support.CoroutineHelpers;
import app.coroutines.context.Continuation2;

public final class AuthStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel model;
    public Object input;

    public AuthStateUpdater(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.model = mainViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AuthStateUpdater authStateUpdater = new AuthStateUpdater(this.model, continuation);
        authStateUpdater.input = value;
        return authStateUpdater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A non-Triple argument fails here with ClassCastException, before anything else runs.
        AuthStateUpdater authStateUpdater = (AuthStateUpdater) create((Triple) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        authStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineHelpers.throwOnFailure(result);
        Triple triple = (Triple) this.input;
        // Each component is cast to Boolean and unboxed, so a null or non-Boolean component throws
        // before mutableState changes. The flags go to StartupLoader in first, second, third
        // order.
        FlowUtils.setValue(this.model.mutableState, new StartupLoader(this.model, ((Boolean) triple.getFirst()).booleanValue(), ((Boolean) triple.getSecond()).booleanValue(), ((Boolean) triple.getThird()).booleanValue()).invoke());
        return Unit.INSTANCE;
    }
}
