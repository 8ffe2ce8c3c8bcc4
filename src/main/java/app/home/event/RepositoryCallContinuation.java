/*
 * Continuation that, when resumed, saves the result, sets the top bit of flags and calls the
 * repository's fetch again, passing null as the first argument and itself as the continuation.
 */
package app.home.event;

import app.renvovex.core.data.repository.ViewModelSuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCallContinuation extends ContinuationImpl {
  public final ViewModelSuspendLambda repository;

  public Object result;

  public int flags;

  public RepositoryCallContinuation(ViewModelSuspendLambda viewModelSuspendLambda, Continuation continuation) {
    super(continuation);
    this.repository = viewModelSuspendLambda;
  }

  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.flags |= Integer.MIN_VALUE;
    return this.repository.fetch(null, this);
  }
}
