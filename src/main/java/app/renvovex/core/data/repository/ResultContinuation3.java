/*
 * Resumes DestinationRepository.fetchDestination after a suspension, keeping the step in state and
 * the value it resumed with in result.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation3 extends ContinuationImpl {
    
    public int state;
    public Object result;
    public final DestinationRepository owner;
    
    public ResultContinuation3(DestinationRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags state with its sign bit, so state 2 becomes -2147483646, then calls
        // fetchDestination with a null argument and this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchDestination(null, this);
    }
}
