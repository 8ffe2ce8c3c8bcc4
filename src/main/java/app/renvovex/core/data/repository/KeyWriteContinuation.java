/*
 * Holds a suspended UserRepository.uploadAvatar call: the repository, resume value, label, another
 * repository slot and a string slot. Resuming stores the value, flags the label and calls
 * uploadAvatar with two nulls and itself.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.context.Continuation2;
import coroutines.internal.ResumableContinuation;

public final class KeyWriteContinuation extends ContinuationImpl {
    public final UserRepository repository;
    public Object result;

    public int label;

    public UserRepository savedRepository;

    /**
     * A String held on the continuation so it is still available after the call suspends.
     */
    public String savedValue;

    public KeyWriteContinuation(UserRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes; label 1 reads -2147483647 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.repository.uploadAvatar(null, null, this);
    }
}
