/*
 * Acts as another resume point for FlowMappingCollector.emit, keeping just the result and the
 * label. invokeSuspend records the result, sets the label's sign bit and re-enters repository.emit
 * with a null value and itself.
 */
package app.map.checkpoint;

import app.renvovex.core.data.repository.FlowMappingCollector;
import kotlin.coroutines.Continuation;
import coroutines.internal.ResumableContinuation;

public final class RepositoryContinuation extends ResumableContinuation {
   public Object result;
   public int label;
   public final FlowMappingCollector repository;

   public RepositoryContinuation(FlowMappingCollector repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspended call.
      this.label |= Integer.MIN_VALUE;
      return this.repository.emit(null, this);
   }
}
