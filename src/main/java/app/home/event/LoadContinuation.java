/*
 * Holds the state of a suspended isAdventureAllowed call: a DestinationRepository, a token string,
 * the resumed result and a state word. On resumption it calls isAdventureAllowed again with null
 * as the first argument and itself as the continuation.
 */
package app.home.event;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.renvovex.core.data.repository.DestinationRepository;

public final class LoadContinuation extends ContinuationImpl {
    public DestinationRepository user;
    public String token;
    public Object result;
    public int state;
    public final AdventureReviewResolver owner;

    public LoadContinuation(AdventureReviewResolver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the other bits of state survive the resume.
        this.state |= Integer.MIN_VALUE;
        return this.owner.isAdventureAllowed(null, this);
    }
}
