/*
 * Continuation holding a suspended SuspendStateMachine.invokeSuspend call's state machine, last
 * resume value and label. On resume it records the value, sets the label's sign bit and re-enters
 * invokeSuspend with null and itself.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import collectors.SuspendStateMachine;
import app.coroutines.context.Continuation2;

public final class NoteFetchContinuation extends ContinuationImpl {
    public final SuspendStateMachine repository;
    public Object result;

    public int label;

    public NoteFetchContinuation(SuspendStateMachine repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only bit 31, so label 3 becomes -2147483645 and the lower bits still read 3.
        this.label |= Integer.MIN_VALUE;
        return this.repository.invokeSuspend(null, this);
    }
}
