/*
 * Resume state for FirestoreUserRepository.loadUserProfile; unlike a bare re-entry, it wraps a
 * completed value in kotlin.Result before returning it to the resumer.
 */
package app.renvovex.core.data.repository;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapperContinuation extends ContinuationImpl {
   public int label;
   public final FirestoreUserRepository owner;
   public Object result;

   public SuspendWrapperContinuation(FirestoreUserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is set, so label 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      Object profile = this.owner.loadUserProfile(null, this);
      // COROUTINE_SUSPENDED goes through as is; any other value, such as a loaded profile, is
      // boxed with new Result, so the resumer receives a Result.
      return profile == CoroutineSingletons.COROUTINE_SUSPENDED ? profile : new Result(profile);
   }
}
