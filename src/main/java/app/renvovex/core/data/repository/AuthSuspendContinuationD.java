/*
 * This Kotlin ContinuationImpl serves SuspendStateMachine.e. When the coroutine runtime resumes
 * it, invokeSuspend saves the result, sets the label's sign bit and re-enters owner.e with null as
 * the first argument and this continuation.
 */
package app.renvovex.core.data.repository;

import collectors.SuspendStateMachine;

public final class AuthSuspendContinuationD extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final SuspendStateMachine owner;

   public AuthSuspendContinuationD(SuspendStateMachine this$0, kotlin.coroutines.Continuation $completion) {
      super($completion);
      this.owner = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.e(null, this);
   }
}
