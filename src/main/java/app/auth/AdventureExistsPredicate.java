package app.auth;

import kotlin.coroutines.Continuation;
import app.renvovex.core.data.model.Adventure;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import support.CoroutineHelpers;
import app.coroutines.context.Continuation2;

/**
 * Suspend predicate that returns true when the emitted Adventure is non-null.
 */
public final class AdventureExistsPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object adventure;

    public AdventureExistsPredicate(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AdventureExistsPredicate adventureExistsPredicate = new AdventureExistsPredicate(2, continuation);
        adventureExistsPredicate.adventure = value;
        return adventureExistsPredicate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Returns the body's Boolean result rather than Unit.
        return ((AdventureExistsPredicate) create((Adventure) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineHelpers.throwOnFailure(result);
        // Null input yields false, not an exception.
        return Boolean.valueOf(this.adventure != null);
    }
}
