/*
 * Resume hook for RepositoryFlowCollector.emit. invokeSuspend keeps the resumed value in result
 * and ORs the sign bit into stateFlags. It then calls emit again with a null value and this
 * object, so emit continues from its stored state rather than running from the start.
 */
package app.map.checkpoint;

import app.renvovex.core.data.repository.RepositoryFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes {@link RepositoryFlowCollector#emit} after a suspension.
 */
public final class UserRepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final RepositoryFlowCollector repository;

    public UserRepositoryContinuation(RepositoryFlowCollector repositoryFlowCollector, Continuation continuation) {
        super(continuation);
        this.repository = repositoryFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
