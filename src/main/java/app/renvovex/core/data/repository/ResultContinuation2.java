/*
 * Continuation used while a SuspendStateMachine emit is suspended, holding the step number in
 * state and the resumed value in result.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import collectors.SuspendStateMachine;

public final class ResultContinuation2 extends ContinuationImpl {
    
    public int state;
    public Object result;
    public final SuspendStateMachine owner;
    
    public ResultContinuation2(SuspendStateMachine owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE makes state negative while keeping its low bits, then emit is
        // re-entered with this object instead of a value.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
