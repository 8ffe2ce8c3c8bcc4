/*
 * Resume state for AdventureRepository.createAdventure, with slots for an id, a repository, the
 * label and the last result; on resumption it re-enters createAdventure with itself as the
 * continuation.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagsFetchContinuation extends ContinuationImpl {
    public String id;
    public int label;
    public AdventureRepository repository;
    public Object result;
    public final AdventureRepository owner;

    public FlagsFetchContinuation(AdventureRepository adventureRepository, Continuation continuation) {
        super(continuation);
        this.owner = adventureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets just the sign bit, so label 2 becomes -2147483646, and a
        // second OR changes nothing.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createAdventure(null, null, null, null, null, this);
    }
}
