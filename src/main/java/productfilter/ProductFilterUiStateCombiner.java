/*
 * Combining function for two Boolean values: invoke unboxes the save and clear flags, stores them
 * in a fresh instance and runs invokeSuspend. invokeSuspend returns a new ProductFilterUiState
 * holding the two flags in that order.
 */
package productfilter;

import core.Unit;
import coroutines.Continuation;
import coroutines.internal.SuspendLambda;
import coroutines.intrinsics.CoroutineSingletons;
import functions.Function3;
import results.ResultKt;

public final class ProductFilterUiStateCombiner extends SuspendLambda implements Function3 {
    public boolean saveEnabled;
    public boolean clearEnabled;

    public ProductFilterUiStateCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // functions.Function3
    public final Object invoke(Object first, Object second, Object continuation) {
        // Both arguments must be non-null Booleans; anything else throws on the cast or on
        // unboxing.
        boolean saveEnabled = ((Boolean) first).booleanValue();
        boolean clearEnabled = ((Boolean) second).booleanValue();
        // A new instance is built for each pair, so this instance's fields are never overwritten.
        ProductFilterUiStateCombiner productFilterUiStateCombiner = new ProductFilterUiStateCombiner(3, (Continuation) continuation);
        productFilterUiStateCombiner.saveEnabled = saveEnabled;
        productFilterUiStateCombiner.clearEnabled = clearEnabled;
        return productFilterUiStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new ProductFilterUiState(this.saveEnabled, this.clearEnabled);
    }
}
