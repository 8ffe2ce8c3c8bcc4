/*
 * Resumes a PlaceFlowCollector emit after suspension: keeps state and result, adds the sign bit to
 * state and calls emit with null and itself.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation7 extends ContinuationImpl {
    
    public int state;
    public Object result;
    public final PlaceFlowCollector owner;
    
    public ResultContinuation7(PlaceFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
