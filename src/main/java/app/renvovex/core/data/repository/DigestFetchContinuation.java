/*
 * Keeps a suspended ViewModelSuspendLambda.emitResult call on a ResumableContinuation base. It
 * stores the collector, last resume value and a label, and resuming re-enters emitResult with a
 * null argument and itself.
 */
package app.renvovex.core.data.repository;

import app.coroutines.context.Continuation2;
import coroutines.internal.ResumableContinuation;

public final class DigestFetchContinuation extends ResumableContinuation {
    public final ViewModelSuspendLambda repository;
    public Object result;

    public int label;

    public DigestFetchContinuation(ViewModelSuspendLambda repository, Continuation2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so label 2 turns into -2147483646 while its low bits still
        // read 2.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emitResult(null, this);
    }
}
