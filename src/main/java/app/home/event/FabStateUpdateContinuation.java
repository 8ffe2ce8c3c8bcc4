/*
 * Holds the state of a suspended computeVisibility call: a BottomNavigationState, the resumed
 * result and a label. On resumption it stores the result and calls computeVisibility again with
 * itself.
 */
package app.home.event;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FabStateUpdateContinuation extends ContinuationImpl {
    public BottomNavigationState state;
    public Object result;
    public int label;
    public final BottomNavigationState owner;

    public FabStateUpdateContinuation(BottomNavigationState owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits already in label
        // are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeVisibility(this);
    }
}
