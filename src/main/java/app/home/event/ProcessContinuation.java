/*
 * Holds the state of a suspended resolveAction call: a value, a HighlightResource, two flags and
 * the resumed response. On resumption it calls resolveAction again, passing false, null and false
 * for its ordinary parameters and itself as the continuation.
 */
package app.home.event;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object value;
    public HighlightResource session;
    public boolean isLoading;
    public boolean isRetry;
    public Object response;
    public int state;
    public final AdventureReviewResolver owner;

    public ProcessContinuation(AdventureReviewResolver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.response = obj;
        // Sets only the sign bit of state, so the lower bits are kept.
        this.state |= Integer.MIN_VALUE;
        return this.owner.resolveAction(false, null, null, false, false, null, this);
    }
}
