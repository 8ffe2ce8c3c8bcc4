/*
 * Continuation for a FlowCollector's emit. When resumed, it stores the outcome in result, sets the
 * top bit of label, and calls emit again with null and itself.
 */
package app.ui2;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final FlowCollector this$0;

    public Object result;
    public int label;
    public ResultContinuation(FlowCollector collector,
            kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label stay as
        // they are.
        label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
