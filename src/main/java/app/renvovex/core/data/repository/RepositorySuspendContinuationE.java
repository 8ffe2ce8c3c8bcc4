/*
 * A ContinuationImpl holding only label and result for FlowMappingCollector.e. When resumed,
 * invokeSuspend saves the result, sets the label's sign bit and calls owner.e with null and this
 * continuation.
 */
package app.renvovex.core.data.repository;

public final class RepositorySuspendContinuationE extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final FlowMappingCollector owner;

   public RepositorySuspendContinuationE(FlowMappingCollector this$0, kotlin.coroutines.Continuation $completion) {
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
