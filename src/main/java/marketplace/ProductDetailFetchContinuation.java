/*
 * Continuation for a suspended FlowMappingCollector.emit call, keeping the resumed result and a
 * state label in fields that survive the suspension.
 */
package marketplace;

import app.renvovex.core.data.repository.FlowMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductDetailFetchContinuation extends ContinuationImpl {
    public final FlowMappingCollector collector;
    public Object result;
    public int label;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the label's sign bit to mark this as a resumption, then re-enters emit with this
        // continuation and a null value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

    public ProductDetailFetchContinuation(FlowMappingCollector flowMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowMappingCollector;
    }
}
