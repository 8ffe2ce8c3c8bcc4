/*
 * Resume record for FilterCountCollector.emit: invokeSuspend keeps the resume value in result and
 * calls emit again with a null value and this continuation.
 */
package productfilter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductFilterSaveContinuation extends ContinuationImpl {
    public final FilterCountCollector collector;
    public Object result;
    public int label;

    public ProductFilterSaveContinuation(FilterCountCollector filterCountCollector, Continuation continuation) {
        super(continuation);
        this.collector = filterCountCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells emit that this is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
