/*
 * Resume state for PurchaseHistoryRepository.queryPurchaseHistory, holding the label, the last
 * result and a repository slot; resuming hands this object back to that method.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DestinationLoadContinuation extends ContinuationImpl {
   public int label;
   public PurchaseHistoryRepository repository;
   public Object result;
   public final PurchaseHistoryRepository owner;

   public DestinationLoadContinuation(PurchaseHistoryRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the sign bit and keeps the low bits, so label 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return this.owner.queryPurchaseHistory(this);
   }
}
