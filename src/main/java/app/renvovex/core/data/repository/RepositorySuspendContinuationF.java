/*
 * A ContinuationImpl holding only label and result for RepositoryFlowCollector.emit. When resumed,
 * invokeSuspend saves the result, sets the label's sign bit and calls owner.emit with null and
 * this continuation.
 */
package app.renvovex.core.data.repository;

public final class RepositorySuspendContinuationF extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final RepositoryFlowCollector owner;

   public RepositorySuspendContinuationF(RepositoryFlowCollector this$0, kotlin.coroutines.Continuation $completion) {
      super($completion);
      this.owner = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
