/*
 * Carries the suspended state of RouteGeoJsonMapper.emit across a resume, with fields for its
 * collector, result, label, checkpoint collection, mapper, route and iterator. On resume,
 * invokeSuspend records the result, sets the sign bit of label and calls owner.emit again with a
 * null value and this object as its continuation.
 */
package app.map.checkpoint;

import app.renvovex.core.data.model.Route;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import coroutines.internal.ResumableContinuation;

import java.util.Collection;
import java.util.Iterator;

public final class CheckpointFlowContinuation extends ResumableContinuation {
   public FlowCollector flowCollector;
   public Object result;
   public int label;
   public Collection checkpoints;
   public RouteGeoJsonMapper mapper;
   public Route route;
   public Iterator iterator;
   public final RouteGeoJsonMapper owner;

   public CheckpointFlowContinuation(RouteGeoJsonMapper owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspended call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
