/*
 * A ContinuationImpl for RouteRepository.refreshRoutes with one slot for a saved repository. On
 * resumption invokeSuspend records the result, sets the label's sign bit and calls refreshRoutes
 * again with null and this continuation.
 */
package app.renvovex.core.data.repository;

public final class ItemSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public RouteRepository savedRepository;
   public Object result;
   public int label;
   public final RouteRepository repository;

   public ItemSuspendContinuation(RouteRepository this$0, kotlin.coroutines.Continuation $completion) {
      super($completion);
      this.repository = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.repository.refreshRoutes(null, this);
   }
}
