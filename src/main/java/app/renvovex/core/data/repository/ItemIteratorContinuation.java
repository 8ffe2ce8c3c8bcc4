/*
 * Keeps the state of RouteRepository.storeRoutes across a suspension: the label, the last result,
 * and slots for a saved repository and an Iterator. invokeSuspend re-enters storeRoutes with null
 * and this continuation.
 */
package app.renvovex.core.data.repository;

import java.util.Iterator;

public final class ItemIteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public RouteRepository savedRepository;
   public Iterator iterator;
   public Object result;
   public int label;
   public final RouteRepository repository;

   public ItemIteratorContinuation(RouteRepository this$0, kotlin.coroutines.Continuation $completion) {
      super($completion);
      this.repository = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.repository.storeRoutes(null, this);
   }
}
