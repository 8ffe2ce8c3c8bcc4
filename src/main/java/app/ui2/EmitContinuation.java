package app.ui2;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final FlowCollector this$0;

    public Object result;
    public int label;
    public EmitContinuation(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        // Stores the outcome and flags label's top bit, then re-enters e.
        label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
