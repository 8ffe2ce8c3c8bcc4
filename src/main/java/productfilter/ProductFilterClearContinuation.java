/*
 * Resume record for FilterCountCollector.emit: invokeSuspend stores the incoming value in result
 * and re-enters emit with a null value and this continuation.
 */
package productfilter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductFilterClearContinuation extends ContinuationImpl {
    public final FilterCountCollector collector;
    public Object result;
    public int label;

    public ProductFilterClearContinuation(FilterCountCollector filterCountCollector, Continuation continuation) {
        super(continuation);
        this.collector = filterCountCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks the re-entry as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
