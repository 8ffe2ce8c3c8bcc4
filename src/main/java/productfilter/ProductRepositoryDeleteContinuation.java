/*
 * Resume record for FlowMappingCollector.emit: invokeSuspend saves the resume value in result and
 * re-enters emit with a null value and this continuation.
 */
package productfilter;

import app.renvovex.core.data.repository.FlowMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductRepositoryDeleteContinuation extends ContinuationImpl {
    public final FlowMappingCollector repository;
    public Object result;
    public int label;

    public ProductRepositoryDeleteContinuation(FlowMappingCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.repository = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set in label marks the call as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
