/*
 * Resume record for FlowMappingCollector.emit: invokeSuspend stores the resume value in result and
 * re-enters emit with a null value and this continuation.
 */
package productfilter;

import app.renvovex.core.data.repository.FlowMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductRepositoryQueryContinuation extends ContinuationImpl {
    public final FlowMappingCollector repository;
    public Object result;
    public int label;

    public ProductRepositoryQueryContinuation(FlowMappingCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.repository = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label flags a resumption for emit.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
