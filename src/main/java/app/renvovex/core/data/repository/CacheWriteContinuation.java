/*
 * Carries a suspended AuthRepository.deleteAccount call between resumptions: the repository, the
 * last resume value, a label and a second repository slot. Resuming stores the value, flags the
 * label and re-enters deleteAccount with this object.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.context.Continuation2;
import coroutines.internal.ResumableContinuation;

public final class CacheWriteContinuation extends ContinuationImpl {
    public final AuthRepository repository;
    public Object result;

    public int label;

    public AuthRepository savedRepository;

    public CacheWriteContinuation(AuthRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Or-ing with Integer.MIN_VALUE changes only the top bit, so label 1 becomes -2147483647
        // and the lower bits still read 1.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteAccount(this);
    }
}
