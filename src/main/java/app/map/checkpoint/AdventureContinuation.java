/*
 * Holds the suspended state of CheckpointSync.emit across a resume, with fields for its collector,
 * result, label, name, location, adventure, checkpoint list and view model. On resume,
 * invokeSuspend records the delivered result, sets the sign bit of label and calls owner.emit
 * again with a null value and this object as its continuation.
 */
package app.map.checkpoint;

import android.location.Location;

import app.renvovex.core.data.model.Adventure;
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import coroutines.internal.ResumableContinuation;

import java.util.List;

public final class AdventureContinuation extends ResumableContinuation {
   public FlowCollector collector;
   public Object result;
   public int label;
   public String name;
   public Location location;
   public Adventure adventure;
   public List checkpoints;
   public MapViewModel model;
   public final CheckpointSync owner;

   public AdventureContinuation(CheckpointSync owner, Continuation completion) {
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
