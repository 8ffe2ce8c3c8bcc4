/*
 * Runs as a one-argument suspend block that builds a checkpoint from the captured name,
 * description, location and tag, then adds it for the signed-in user through the view model's
 * repository. invoke makes a fresh copy through create, bound to the caller's continuation, and
 * runs its body at once with Unit. The body has no suspension point, so the stored checkpoint is
 * returned directly. A missing user id stops the block with ErrorResult before anything is
 * written.
 */
package app.map.checkpoint;

import android.location.Location;

import app.renvovex.core.data.model.Checkpoint;
import app.renvovex.feature.adventurev2.viewmodel.AddCheckpointViewModel;
import kotlin.coroutines.Continuation;
import app.renvovex.config.CheckpointFactory;
import app.flow2.ErrorResult;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class AddCheckpointAction extends SuspendLambda implements Function1<Object, Object> {
   public final Location location;
   public final AddCheckpointViewModel model;
   public final String name;
   public final String description;
   public final String tag;

   /**
    * Captures every input so that create can copy them into a new instance for each run; the arity
    * 1 passed up is the single continuation argument.
    */
   public AddCheckpointAction(AddCheckpointViewModel model, String name, String description, Location location, String tag, Continuation completion) {
      super(1, completion);
      this.model = model;
      this.name = name;
      this.description = description;
      this.location = location;
      this.tag = tag;
   }

   @Override
   public final Continuation create(Continuation completion) {
      Continuation action = new AddCheckpointAction(this.model, this.name, this.description, this.location, this.tag, completion);
      return action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         AddCheckpointViewModel model = this.model;
         String userId = model.session.currentUserId();
         // Without a signed-in user nothing can be stored.
         if (userId == null) {
            throw new ErrorResult(null, null);
         }
         // The checkpoint is built before the repository call, so the same object is both stored
         // and returned to the caller.
         Checkpoint checkpoint = CheckpointFactory.createCheckpointAt(Checkpoint.Companion, this.name, this.description, this.location, this.tag, false, false, 48);
         model.checkpointRepository.addCheckpoint(userId, checkpoint);
         return checkpoint;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final Object invoke(Object p1) {
      AddCheckpointAction action = (AddCheckpointAction) this.create((Continuation) p1);
      return action.invokeSuspend(Unit.INSTANCE);
   }

   /**
    * Throws the given throwable unchanged and unwrapped, checked or not; the RuntimeException
    * return type only lets callers write throw rethrow(...).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
