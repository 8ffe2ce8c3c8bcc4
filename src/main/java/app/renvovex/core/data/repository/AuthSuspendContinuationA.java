/*
 * Keeps the label and result for SuspendStateMachine.e. Its invokeSuspend records the incoming
 * result, sets the label's sign bit and hands this object back to owner.e with a null first
 * argument.
 */
package app.renvovex.core.data.repository;

import collectors.SuspendStateMachine;

public final class AuthSuspendContinuationA extends Oa.c_2 {
   public Object result;
   public int label;
   public final SuspendStateMachine owner;

   public AuthSuspendContinuationA(SuspendStateMachine this$0, Ma.e_2 $completion) {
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
