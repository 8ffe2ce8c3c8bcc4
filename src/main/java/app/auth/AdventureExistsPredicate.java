/*
 * Suspend lambda that reports whether the adventure passed to it is non-null, returning a boxed
 * Boolean in one step without ever suspending. invoke makes a fresh instance holding the argument
 * through create and runs invokeSuspend on it straight away.
 */
package app.auth;

import app.coroutines.context.Continuation2;
import app.renvovex.core.data.model.Adventure;

import coroutines.internal.SuspendLambda;

import lang.Unit;
import intrinsics.CoroutineSingletons;
import functions.Function2;
import support.CoroutineHelpers;

public final class AdventureExistsPredicate extends SuspendLambda implements Function2 {
    public Object adventure;

    public AdventureExistsPredicate(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // The arity passed here is fixed at 2, whatever arity the receiver was built with.
        AdventureExistsPredicate adventureExistsPredicate = new AdventureExistsPredicate(2, continuation);
        adventureExistsPredicate.adventure = value;
        return adventureExistsPredicate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AdventureExistsPredicate) create((Adventure) value, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineHelpers.throwOnFailure(result);
        // True for any Adventure value; false only when null was passed in.
        return Boolean.valueOf(this.adventure != null);
    }
}
