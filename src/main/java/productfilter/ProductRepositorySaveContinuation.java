/*
 * Resume record for FlowMappingCollector.emit: the resume value goes into result, and emit is
 * re-entered with a null value and this continuation.
 */
package productfilter;

import app.renvovex.core.data.repository.FlowMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductRepositorySaveContinuation extends ContinuationImpl {
    public final FlowMappingCollector repository;
    public Object result;
    public int label;

    public ProductRepositorySaveContinuation(FlowMappingCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.repository = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this re-entry as a resumption rather than new.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
