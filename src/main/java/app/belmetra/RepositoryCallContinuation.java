/*
 * Keeps the saved state of a suspended call to FlowMappingCollector.emit: the last result, a label
 * and the collector itself. On resume it stores the result, marks the label and calls emit again,
 * passing itself as the continuation.
 */
package app.belmetra;

import app.renvovex.core.data.repository.FlowMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.context.Continuation2;
import coroutines.internal.ResumableContinuation;

/**
 * Continuation for the collector's suspending emit call.
 */
public final class RepositoryCallContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowMappingCollector collector;

    public RepositoryCallContinuation(FlowMappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, making it negative, before emit is re-entered with a null
        // value and this object.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
