/*
 * Holds the resume state for a ViewModelSuspendLambda's load call and re-enters load when it is
 * resumed.
 */
package app.onboarding;

import app.renvovex.core.data.repository.ViewModelSuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {

    public int label;
    public final ViewModelSuspendLambda repository;
    public Object result;

    public RepositoryContinuation(ViewModelSuspendLambda viewModelSuspendLambda, Continuation continuation) {
        super(continuation);
        this.repository = viewModelSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering load
        this.label |= Integer.MIN_VALUE;
        // load is re-entered with this object as its continuation, which carries label and result,
        // and with null as its first argument.
        return repository.load(null, this);
    }
}
