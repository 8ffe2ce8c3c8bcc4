/*
 * Resume record for FlowMappingCollector.emit: invokeSuspend keeps the incoming value in result,
 * then calls emit again with a null value and this continuation.
 */
package productfilter;

import app.renvovex.core.data.repository.FlowMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductRepositoryUpdateContinuation extends ContinuationImpl {
    public final FlowMappingCollector repository;
    public Object result;
    public int label;

    public ProductRepositoryUpdateContinuation(FlowMappingCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.repository = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE in label flags the call as resuming rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
