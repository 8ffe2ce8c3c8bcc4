/*
 * Continuation for a suspended FlowMappingCollector.emit call, keeping the resumed value and the
 * state label across the suspension.
 */
package marketplace;

import app.renvovex.core.data.repository.FlowMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductsFetchContinuation extends ContinuationImpl {
    public final FlowMappingCollector collector;
    public Object result;
    public int label;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the label as resumed through its sign bit, then calls emit again with this
        // continuation and a null value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

    public ProductsFetchContinuation(FlowMappingCollector flowMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowMappingCollector;
    }
}
