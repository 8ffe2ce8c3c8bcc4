/*
 * Carries a suspended UserRepository.savePurchaseTokens call: the repository, resume value, label,
 * a second repository slot and two string fields. Resuming records the value, flags the label and
 * calls savePurchaseTokens with this continuation.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.context.Continuation2;
import coroutines.internal.ResumableContinuation;

public final class GalleryWriteContinuation extends ContinuationImpl {
    public final UserRepository repository;
    public Object result;

    public int label;

    public UserRepository savedRepository;

    /**
     * Two separate String slots held on the continuation object so they outlive each suspension.
     */
    public String firstToken;

    public String secondToken;

    public GalleryWriteContinuation(UserRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR touches only the top bit, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.repository.savePurchaseTokens(this);
    }
}
