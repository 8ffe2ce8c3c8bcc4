/*
 * Holds the state of a suspended UserRepository.registerMessagingToken call: the repository, the
 * resume value, a label and an extra repository field. Resuming saves the value and calls
 * registerMessagingToken with two null arguments and itself.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.context.Continuation2;
import coroutines.internal.ResumableContinuation;

public final class CategoryWriteContinuation extends ContinuationImpl {
    public final UserRepository repository;
    public Object result;

    public int label;

    public UserRepository savedRepository;

    public CategoryWriteContinuation(UserRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flag sits in the top bit only, so any label from 0 to Integer.MAX_VALUE keeps its
        // low bits, for example 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.repository.registerMessagingToken(null, null, this);
    }
}
