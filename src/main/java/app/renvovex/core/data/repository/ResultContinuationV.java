/*
 * Resume state for FlowMappingCollector.emitValue: each resumption keeps the value in result and
 * passes itself back with a null item.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationV extends ContinuationImpl {
   public int label;
   public Object result;
   public final FlowMappingCollector owner;

   public ResultContinuationV(FlowMappingCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is added, so label 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emitValue(null, this);
   }
}
