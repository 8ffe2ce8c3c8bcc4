/*
 * Acts as the resume point for CheckpointSync.emit and keeps only the delivered result and the
 * label. invokeSuspend stores the result, sets the label's sign bit and calls viewModel.emit again
 * with a null value and itself.
 */
package app.map.checkpoint;

import kotlin.coroutines.Continuation;
import coroutines.internal.ResumableContinuation;

public final class MapRepositoryContinuation extends ResumableContinuation {
   public Object result;
   public int label;
   public final CheckpointSync viewModel;

   public MapRepositoryContinuation(CheckpointSync viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspended call.
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.emit(null, this);
   }
}
