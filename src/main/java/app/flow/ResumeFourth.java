/*
 * Continuation for a SuspendStateMachine: resuming it saves the result, marks label with the sign
 * bit and re-runs the owner's invokeSuspend, passing itself so the owner can read result and
 * label.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import collectors.SuspendStateMachine;

public final class ResumeFourth extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStateMachine owner;

    public ResumeFourth(SuspendStateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits of label are kept and only the sign bit is added; for example, label 3
        // becomes Integer.MIN_VALUE | 3.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
