/*
 * Resume record for FilterCountCollector.emit: the resume value is saved in result, then emit is
 * re-entered with a null value and this continuation.
 */
package productfilter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductFilterStateContinuation extends ContinuationImpl {
    public final FilterCountCollector collector;
    public Object result;
    public int label;

    public ProductFilterStateContinuation(FilterCountCollector filterCountCollector, Continuation continuation) {
        super(continuation);
        this.collector = filterCountCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The Integer.MIN_VALUE bit in label flags the call as resuming, not new.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
