/*
 * Two-argument suspend lambda that saves a name string through ValueStore.save with the owning
 * MapTokenRepository's context. create makes a fresh instance holding the first argument in value,
 * and invoke builds one and runs it at once.
 */
package app.renvovex.core.data.repository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import storage.ValueStore;

public final class SaveNameLambda extends SuspendLambda implements Function2 {
    
    public Object value;
    public final MapTokenRepository owner;
    
    public SaveNameLambda(MapTokenRepository owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }
    
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SaveNameLambda lambda = new SaveNameLambda(this.owner, continuation);
        lambda.value = value;
        return lambda;
    }
    
    @Override
    public final Object invoke(Object name, Object continuation) {
        SaveNameLambda lambda = (SaveNameLambda) create(name, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, because save takes no continuation, so ignoring this result
        // loses nothing and invoke can return Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops before saving if the lambda was resumed with a failed Result.
        ResultKt.throwOnFailure(value);
        
        // The cast throws ClassCastException if the first argument was not a String; a null passes
        // to save unchanged.
        String name = (String) this.value;
        ValueStore.save(owner.context, name);
        
        return Unit.INSTANCE;
    }
}
