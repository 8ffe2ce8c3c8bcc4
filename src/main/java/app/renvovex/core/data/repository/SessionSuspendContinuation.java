/*
 * A ContinuationImpl holding label and result for MapTokenRepository.fetchToken. invokeSuspend
 * saves the result, sets the label's sign bit and calls fetchToken with this continuation as its
 * only argument.
 */
package app.renvovex.core.data.repository;

public final class SessionSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final MapTokenRepository repository;

   public SessionSuspendContinuation(MapTokenRepository this$0, kotlin.coroutines.Continuation $completion) {
      super($completion);
      this.repository = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchToken(this);
   }
}
