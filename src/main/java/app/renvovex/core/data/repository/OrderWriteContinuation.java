/*
 * Holds a suspended UserRepository.subscribeToTopic call: the repository, resume value, label, a
 * second repository slot and a Destinations field. Resuming stores the value, flags the label and
 * calls subscribeToTopic with null and itself.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import hex.Destinations;
import app.coroutines.context.Continuation2;

public final class OrderWriteContinuation extends ContinuationImpl {
    public final UserRepository repository;
    public Object result;

    public int label;

    public UserRepository savedRepository;

    /**
     * A Destinations value held on the continuation object so it outlives a suspension of the
     * call.
     */
    public Destinations destination;

    public OrderWriteContinuation(UserRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Or-ing with Integer.MIN_VALUE keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.subscribeToTopic(null, this);
    }
}
