/*
 * Keeps a suspended PlaceFlowCollector.emit call's state: the collector, the value it was resumed
 * with and a label. Each resume saves that value, flags the label's top bit and re-enters emit
 * with itself.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.context.Continuation2;
import coroutines.internal.ResumableContinuation;

public final class KeywordFetchContinuation extends ContinuationImpl {
    public final PlaceFlowCollector repository;
    public Object result;

    public int label;

    public KeywordFetchContinuation(PlaceFlowCollector repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves the low bits alone, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
