/*
 * Continuation for TransformingCollector.e. When resumed, it stores the outcome in result, sets
 * the top bit of label, and calls e again with null and itself.
 */
package app.ui2;

import flow.TransformingCollector;

public final class EmitContinuation extends Oa.c_2 {

    public final TransformingCollector this$0;

    public Object result;
    public int label;
    public EmitContinuation(TransformingCollector collector, Ma.e_2 continuation) {
        super(continuation);
        this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        label |= Integer.MIN_VALUE;
        return this$0.e(null, this);
    }
}
