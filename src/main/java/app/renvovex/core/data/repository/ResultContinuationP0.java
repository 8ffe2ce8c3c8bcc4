/*
 * Resume state for PlaceMappingCollector.emitValue that saves the incoming value and calls
 * emitValue again with a null item and this continuation.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationP0 extends ContinuationImpl {
   public int label;
   public Object result;
   public final PlaceMappingCollector owner;

   public ResultContinuationP0(PlaceMappingCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets just the top bit, turning label 0 into -2147483648; repeating the OR does nothing.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emitValue(null, this);
   }
}
