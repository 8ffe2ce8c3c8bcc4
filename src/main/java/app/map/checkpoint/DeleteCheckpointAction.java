/*
 * Runs as a one-argument suspend block that deletes the checkpoint identified by the view model's
 * current adventure and checkpoint ids for the signed-in user. The session supplies the user id
 * and the view model's observable values supply the two ids. The repository turns all three into a
 * document reference, which is then deleted. invoke builds a copy bound to the caller's
 * continuation, runs it immediately and returns Unit.
 */
package app.map.checkpoint;

import app.renvovex.core.data.repository.CheckpointRepository;
import app.renvovex.feature.adventurev2.viewmodel.DeleteCheckpointViewModel;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import com.google.firebase.firestore.DocumentReference;
import app.flow2.ErrorResult;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class DeleteCheckpointAction extends SuspendLambda implements Function1<Object, Object> {
   public final DeleteCheckpointViewModel model;

   public DeleteCheckpointAction(DeleteCheckpointViewModel model, Continuation completion) {
      super(1, completion);
      this.model = model;
   }

   @Override
   public final Continuation create(Continuation completion) {
      Continuation action = new DeleteCheckpointAction(this.model, completion);
      return action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         DeleteCheckpointViewModel model = this.model;
         String userId = model.session.currentUserId();
         // Without a signed-in user the block throws ErrorResult and nothing is deleted.
         if (userId == null) {
            throw new ErrorResult(null, null);
         }

         CheckpointRepository checkpointRepository = model.checkpointRepository;
         String adventureId = (String) model.adventureId.getValue();
         String checkpointId = (String) model.checkpointId.getValue();
         // Only null ids are rejected here; a blank id still reaches the repository.
         CommonUtils.checkParameterNotNull(adventureId, "adventureId");
         CommonUtils.checkParameterNotNull(checkpointId, "checkpointId");
         DocumentReference document = checkpointRepository.checkpointDocument(userId, adventureId, checkpointId);
         // Queues a delete of the checkpoint document.
         document.delete();
         // The delete task is not awaited, so returning Unit does not mean the document is already
         // gone.
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final Object invoke(Object p1) {
      DeleteCheckpointAction action = (DeleteCheckpointAction) this.create((Continuation) p1);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   /**
    * Throws the given throwable as it is; the RuntimeException return type only lets callers write
    * throw rethrow(...).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
