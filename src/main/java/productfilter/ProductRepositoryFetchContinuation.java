/*
 * Resume record for FlowMappingCollector.emit: the incoming value is kept in result, then emit is
 * called again with a null value and this continuation.
 */
package productfilter;

import app.renvovex.core.data.repository.FlowMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductRepositoryFetchContinuation extends ContinuationImpl {
    public final FlowMappingCollector repository;
    public Object result;
    public int label;

    public ProductRepositoryFetchContinuation(FlowMappingCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.repository = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The Integer.MIN_VALUE bit in label tells emit it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
