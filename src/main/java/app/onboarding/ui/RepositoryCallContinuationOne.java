/*
 * Continuation that holds the result and step of a suspended emit on a FlowMappingCollector.
 */
package app.onboarding.ui;

import app.renvovex.core.data.repository.FlowMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCallContinuationOne extends ContinuationImpl {
    /**
     * Resume value, kept here for emit to pick up.
     */
    public Object result;
    public int label;
    public final FlowMappingCollector collector;

    public RepositoryCallContinuationOne(FlowMappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Calls emit again with null; emit continues from the stored label and result of this
        // object.
        return this.collector.emit(null, this);
    }
}
