/*
 * Resume state for ViewModelSuspendLambda.emit, with a FlowCollector slot, the label and the last
 * result; resuming calls emit again with a null value and itself.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResultContinuationE1 extends ContinuationImpl {
   public FlowCollector collector;
   public int label;
   public final ViewModelSuspendLambda owner;
   public Object result;

   public ResultContinuationE1(ViewModelSuspendLambda owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Adds the sign bit and keeps the low bits, so label 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
